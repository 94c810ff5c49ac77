/*
 * Hosts the statistic screen: a header with a drawer button and a profile task, and a TabHost
 * whose four content areas are filled with child fragments. onAttach stores the activity as a
 * FragmentActivity so that onCreateView can pass it, along with MainActivity, to the main
 * statistic task; both casts must succeed for the host activity. The tab listener swaps in a fresh
 * fragment for the chosen tab each time. The first tab is loaded directly, because the listener is
 * registered after that tab is already selected.
 */
package com.valtedor.world.fragment.statistic;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncProfile;
import com.valtedor.world.task.statistic.AsyncStatistic;
import com.bolaworld.game.R;

public class StatisticFragment extends Fragment {
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when the statistic task is
     * built.
     */
    private FragmentActivity fragmentActivity;

    private ImageButton imageButtonDrawer;
    private TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);
        initializeHeaderPanel(view);

        new AsyncStatistic(view, fragmentActivity, (MainActivity) getActivity()).execute();

        Toast.makeText(view.getContext(), R.string.statistic, Toast.LENGTH_SHORT).show();

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException at attach time if the host activity is not a FragmentActivity.
        fragmentActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    private void initializeHeaderPanel(final View view) {
        View headerPanel = view.findViewById(R.id.header);

        imageButtonDrawer = (ImageButton) headerPanel.findViewById(R.id.ib_drawer);

        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).openDrawer();
            }
        });

        // The profile task receives only the header panel, not the whole view.
        new AsyncProfile(headerPanel).execute();

        tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
        // setup() must come before addTab when the TabHost is found by id rather than hosted by a
        // TabActivity; without it, adding tabs fails.
        tabHost.setup();

        TabHost.TabSpec specStatistic = tabHost.newTabSpec("tagStatistic");
        TabHost.TabSpec specComment = tabHost.newTabSpec("tagComment");
        TabHost.TabSpec specParticipant = tabHost.newTabSpec("tagParticipant");
        TabHost.TabSpec specNews = tabHost.newTabSpec("tagNews");

        specStatistic.setContent(R.id.tab_statistic);
        specComment.setContent(R.id.tab_comment);
        specParticipant.setContent(R.id.tab_participant);
        specNews.setContent(R.id.tab_news);

        // The indicators are plain strings, so these labels do not come from resources.
        specStatistic.setIndicator("Statistik");
        specComment.setIndicator("Komentar");
        specParticipant.setIndicator("Peserta");
        specNews.setIndicator("News");

        tabHost.addTab(specStatistic);
        tabHost.addTab(specComment);
        tabHost.addTab(specParticipant);
        tabHost.addTab(specNews);

        // Runs after all four tabs are added so that every indicator is restyled; it finds
        // android.R.id.title, the text view inside the default indicator layout, and
        // setTextSize(9) is in scaled pixels.
        for (int i=0; i<tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setTextSize(9);
            tv.setPadding(0, 0, 0, 0);
        }

        // Tab 0 is already current after the first addTab, and the listener is not set yet, so no
        // change event fires; the loadDefaultTab call at the end fills this tab instead.
        tabHost.setCurrentTab(0);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Tab fragments go into this fragment's child manager, so they leave with it.
                FragmentManager fragmentManager = getChildFragmentManager();

                // A tag that matches no case changes nothing; switching back to Statistik reloads
                // it through loadDefaultTab.
                switch (tabId) {
                    case "tagStatistic":
                        loadDefaultTab();
                        break;

                    case "tagComment":
                        Fragment fragmentStatisticComment = new StatisticCommentFragment();

                        // Each selection replaces the tab's fragment with a new one and stacks no
                        // Back step.
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.tab_comment, fragmentStatisticComment)
                                .commit();
                        break;

                    case "tagParticipant":
                        Fragment fragmentStatisticParticipant = new StatisticParticipantFragment();

                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.tab_participant, fragmentStatisticParticipant)
                                .commit();
                        break;

                    case "tagNews":
                        Fragment fragmentStatisticNews = new StatisticNewsFragment();

                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.tab_news, fragmentStatisticNews)
                                .commit();
                        break;
                }
            }
        });

        loadDefaultTab();
    }

    /**
     * Replaces whatever is in the statistic tab's area with a new display fragment; used both at
     * first setup and when the user returns to that tab.
     */
    private void loadDefaultTab() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragmentStatisticDisplay = new StatisticDisplayFragment();

        fragmentManager
                .beginTransaction()
                .replace(R.id.tab_statistic, fragmentStatisticDisplay)
                .commit();
    }
}
