/*
 * Builds the comment tab shown under the statistic screen. It inflates the tab's layout, starts
 * two tasks one after the other on the same root view, and shows a short toast. The view is
 * returned right after both tasks are started.
 */
package com.valtedor.world.fragment.statistic;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.statistic.AsyncStatisticComment;
import com.valtedor.world.task.statistic.AsyncStatisticCommentDisplay;
import com.bolaworld.game.R;

public class StatisticCommentFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_statistic_comment, container, false);

        new AsyncStatisticComment(view).execute();
        new AsyncStatisticCommentDisplay(view).execute();

        Toast.makeText(view.getContext(), R.string.comment, Toast.LENGTH_SHORT).show();

        return view;
    }
}
