/*
 * Inflates the stake screen and starts AsyncStake on it. AsyncStake gets the host activity cast
 * both to FragmentActivity and to MainActivity, and this class does nothing else.
 */
package com.valtedor.world.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncStake;
import com.bolaworld.game.R;

/**
 * The stake screen: the chosen team, the amount to stake and its submission.
 */
public class StakeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stake, container, false);
        // Started on every onCreateView, so each time the view is recreated a new task runs; the
        // casts throw if the host is not MainActivity.
        new AsyncStake(v, (FragmentActivity) getActivity(), (MainActivity) getActivity()).execute();
        return v;
    }

}
