/*
 * Builds the history screen: the header's drawer button and profile load, then a two-tab TabHost
 * whose tab contents are child fragments. The open tab is filled once at creation. After that,
 * every tab change creates a fresh HistoryOpenFragment or HistoryPastFragment and replaces that
 * tab's container, so each visit reloads its list. The past tab stays empty until it is first
 * selected.
 */
package com.valtedor.world.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.valtedor.world.MainActivity;
import com.valtedor.world.fragment.history.HistoryOpenFragment;
import com.valtedor.world.fragment.history.HistoryPastFragment;
import com.valtedor.world.task.AsyncProfile;
import com.bolaworld.game.R;

/**
 * History screen: a header plus a TabHost with the open picks (Berlangsung) and the settled ones
 * (Selesai), each tab filled by a fragment put into its container.
 */
public class HistoryFragment extends Fragment {

    private ImageButton imageButtonDrawer;
    private TabHost tabHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, container, false);
        initializeHeaderPanel(v);
        return v;
    }

    /**
     * Despite its name, this sets up both the header and the tabs; the tabs are looked up in v,
     * the drawer button in v's header child.
     */
    private void initializeHeaderPanel(View v) {
        View view = v.findViewById(R.id.header);
        imageButtonDrawer = (ImageButton) view.findViewById(R.id.ib_drawer);
        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                ((MainActivity) getActivity()).openDrawer();
            }

        });
        // Given only the header view, so AsyncProfile finds its name, balance and avatar fields
        // inside it.
        new AsyncProfile(view).execute();

        tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        // Must run before addTab when the TabHost is taken from a layout instead of being hosted
        // by a TabActivity.
        tabHost.setup();

        TabHost.TabSpec tabSpecOpen = tabHost.newTabSpec("tagOpen");
        TabHost.TabSpec tabSpecPast = tabHost.newTabSpec("tagPast");

        tabSpecOpen.setContent(R.id.tab_open);
        tabSpecPast.setContent(R.id.tab_past);

        tabSpecOpen.setIndicator("Berlangsung");
        tabSpecPast.setIndicator("Selesai");

        tabHost.addTab(tabSpecOpen);
        tabHost.addTab(tabSpecPast);

        // Runs after both addTab calls so that it reaches both indicators, turning each
        // indicator's title TextView white.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.parseColor("#ffffff"));
        }

        // The first tab is loaded once below, not by the listener.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                switch (tabId) {

                    case "tagOpen":
                        loadTabDefault();
                        break;

                    case "tagPast":
                        // Child fragment manager, so the tab fragments belong to this fragment and
                        // are removed along with it.
                        FragmentManager fragmentManagerPast = getChildFragmentManager();
                        Fragment fragmentPast = new HistoryPastFragment();
                        fragmentManagerPast.beginTransaction()
                                .replace(R.id.tab_past, fragmentPast)
                                .commit();
                        break;

                    default:
                        break;
                }
            }
        });

        loadTabDefault();
    }

    /**
     * Used both at creation and whenever the user returns to the open tab, each time with a new
     * HistoryOpenFragment.
     */
    private void loadTabDefault() {
        FragmentManager fragmentManagerOpen = getChildFragmentManager();
        Fragment fragmentOpen = new HistoryOpenFragment();
        fragmentManagerOpen.beginTransaction()
                .replace(R.id.tab_open, fragmentOpen)
                .commit();
    }
}
