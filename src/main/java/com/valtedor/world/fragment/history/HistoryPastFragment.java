/*
 * Tab page that reuses the tab_history_open layout, fills it through AsyncHistoryPast and shows a
 * title toast on each view creation.
 */
package com.valtedor.world.fragment.history;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.history.AsyncHistoryPast;
import com.bolaworld.game.R;

public class HistoryPastFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_history_open, container, false);
        // Unlike the open-history task, this one also receives the host activity; getActivity()
        // returns null if the fragment is not attached at this point.
        new AsyncHistoryPast(v, getActivity()).execute();
        CharSequence text = "Selesai";
        Toast toast = Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        return v;
    }

}
