package com.valtedor.world.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncPickOption;
import com.bolaworld.game.R;

/**
 * The pick option screen: the match and its handicap, home or away leading on to the stake.
 */
public class PickOptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pick_option, container, false);
        new AsyncPickOption(v, (FragmentActivity) getActivity(), (MainActivity) getActivity()).execute();
        return v;
    }

}
