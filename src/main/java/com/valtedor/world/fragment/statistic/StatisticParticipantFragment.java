/*
 * Builds the Peserta tab's content: it inflates the layout, starts a participant task on the view
 * and shows a toast. StatisticFragment puts a new instance in the tab on every selection, so the
 * view is rebuilt and the task started again each time.
 */
package com.valtedor.world.fragment.statistic;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.statistic.AsyncStatisticParticipant;
import com.bolaworld.game.R;

public class StatisticParticipantFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_statistic_participant, container, false);

        new AsyncStatisticParticipant(view).execute();

        Toast.makeText(view.getContext(), R.string.participant, Toast.LENGTH_SHORT).show();

        return view;
    }
}
