/*
 * Builds the Statistik tab's content: it inflates the layout, starts a display task on it and
 * shows a toast. StatisticFragment creates a new instance each time that tab is loaded, so the
 * task runs again on every load.
 */
package com.valtedor.world.fragment.statistic;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.statistic.AsyncStatisticDisplay;
import com.bolaworld.game.R;

public class StatisticDisplayFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_statistic_display, container, false);

        new AsyncStatisticDisplay(view).execute();

        Toast.makeText(view.getContext(), R.string.statistic, Toast.LENGTH_SHORT).show();

        return view;
    }
}
