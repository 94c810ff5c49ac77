/*
 * Builds the match list screen. It wires the header's drawer button and starts a profile load into
 * the header, then starts AsyncMatchList on the same inflated view. The hosting activity goes to
 * AsyncMatchList twice, once as FragmentActivity and once as MainActivity.
 */
package com.valtedor.world.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncMatchList;
import com.valtedor.world.task.AsyncProfile;
import com.bolaworld.game.R;

/**
 * The match list: the shared header, then the matches grouped by league, loaded in the background.
 */
public class MatchListFragment extends Fragment {

    private ImageButton imageButtonDrawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_match_list, container, false);
        initializeHeaderPanel(v);
        // Both casts are of the same object and assume the host is MainActivity; any other host
        // throws ClassCastException here.
        new AsyncMatchList(v, (FragmentActivity) getActivity(), (MainActivity) getActivity()).execute();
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
    }

}
