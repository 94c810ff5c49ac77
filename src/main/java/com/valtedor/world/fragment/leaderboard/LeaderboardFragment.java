/*
 * Builds the leaderboard screen: after the header's drawer button and profile task are set up, it
 * configures a three-tab TabHost whose bodies are views in the layout. The first tab is filled
 * directly at the end of setup. Later tab changes go through the listener, which puts a new global
 * or friends fragment into the child fragment manager or, for the regional tab, only shows a
 * toast.
 */
package com.valtedor.world.fragment.leaderboard;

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
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncProfile;
import com.bolaworld.game.R;

public class LeaderboardFragment extends Fragment {

    private ImageButton imageButtonDrawer;
    private TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        initializeHeaderPanel(v);
        return v;
    }

    private void initializeHeaderPanel(View v) {
        View view = v.findViewById(R.id.header);
        imageButtonDrawer = (ImageButton) view.findViewById(R.id.ib_drawer);
        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                ((MainActivity) getActivity()).openDrawer();
            }

        });
        new AsyncProfile(view).execute();

        tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        // setup() must run before any addTab when the TabHost is found with findViewById; without
        // it, adding tabs fails.
        tabHost.setup();

        TabHost.TabSpec tabSpecGlobal = tabHost.newTabSpec("tagGlobal");
        TabHost.TabSpec tabSpecFriends = tabHost.newTabSpec("tagFriends");
        TabHost.TabSpec tabSpecRegion = tabHost.newTabSpec("tagRegion");

        // tab_global and tab_friends also serve as the containers that the child fragment
        // transactions replace into.
        tabSpecGlobal.setContent(R.id.tab_global);
        tabSpecFriends.setContent(R.id.tab_friends);
        tabSpecRegion.setContent(R.id.tab_region);

        tabSpecGlobal.setIndicator("Indonesia");
        tabSpecFriends.setIndicator("Teman");
        tabSpecRegion.setIndicator("Regional");

        tabHost.addTab(tabSpecGlobal);
        tabHost.addTab(tabSpecFriends);
        tabHost.addTab(tabSpecRegion);

        // Tab titles are drawn in white
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            // The count is read after all three addTab calls, so it covers three indicators; the
            // cast relies on the default text indicator having android.R.id.title.
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.parseColor("#ffffff"));
        }

        // The listener is not registered yet, so this selection loads no fragment; the
        // loadTabDefault call at the end does that.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The cases must match the newTabSpec tags exactly; any other tag falls to default
                // and loads nothing.
                switch (tabId) {

                    case "tagGlobal":
                        // Each return builds a fresh LeaderboardGlobalFragment, so going Global,
                        // Friends, Global starts two global loads and one friends load.
                        loadTabDefault();
                        break;

                    case "tagFriends":
                        // Each switch to this tab replaces the container with a new
                        // LeaderboardFriendsFragment; it stacks no Back step.
                        FragmentManager fragmentManagerFriends = getChildFragmentManager();
                        Fragment fragmentFriends = new LeaderboardFriendsFragment();
                        fragmentManagerFriends.beginTransaction()
                                .replace(R.id.tab_friends, fragmentFriends)
                                .commit();
                        break;

                    case "tagRegion":
                        CharSequence text = "Regional";
                        Toast toast = Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT);
                        toast.show();
                        break;

                    default:
                        break;
                }
            }
        });

        // Called after the tabs exist. commit() runs asynchronously, so the global fragment's view
        // appears after this method returns.
        loadTabDefault();
    }

    /**
     * Replaces whatever is in tab_global. The tab fragments live in this fragment's child manager,
     * so they leave with this screen, and switching tabs stacks no Back steps.
     */
    private void loadTabDefault() {
        FragmentManager fragmentManagerGlobal = getChildFragmentManager();
        Fragment fragmentGlobal = new LeaderboardGlobalFragment();
        fragmentManagerGlobal.beginTransaction()
                .replace(R.id.tab_global, fragmentGlobal)
                .commit();
    }
}
