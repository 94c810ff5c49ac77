/*
 * Tab page that inflates tab_history_open, starts AsyncHistoryOpen on it and shows a title toast.
 * It has no header or drawer button of its own.
 */
package com.valtedor.world.fragment.history;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.history.AsyncHistoryOpen;
import com.bolaworld.game.R;

public class HistoryOpenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_history_open, container, false);
        // A new task is started each time the view is recreated, so the data is loaded again on
        // every return to this tab.
        new AsyncHistoryOpen(v).execute();
        CharSequence text = "Berlangsung";
        Toast toast = Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        return v;
    }

}
