/*
 * Builds the News tab's content: it inflates the layout, starts a news task with the view and the
 * hosting activity, and shows a toast. A new instance is created each time the tab is selected, so
 * the task runs on every selection.
 */
package com.valtedor.world.fragment.statistic;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.statistic.AsyncStatisticNews;
import com.bolaworld.game.R;

public class StatisticNewsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_statistic_news, container, false);

        new AsyncStatisticNews(view, getActivity()).execute();

        // Unlike the sibling tabs, this toast text is a literal rather than a string resource.
        Toast.makeText(view.getContext(), "News", Toast.LENGTH_SHORT).show();

        return view;
    }
}
