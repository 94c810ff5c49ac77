/*
 * Global tab body, created by LeaderboardFragment on first display and on each return to the tab.
 * Every creation inflates tab_leaderboard_global, starts a new AsyncLeaderboardGlobal on it and
 * toasts R.string.global.
 */
package com.valtedor.world.fragment.leaderboard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.leaderboard.AsyncLeaderboardGlobal;
import com.bolaworld.game.R;

public class LeaderboardGlobalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_leaderboard_global, container, false);
        new AsyncLeaderboardGlobal(v).execute();
        Toast toast = Toast.makeText(v.getContext(), R.string.global, Toast.LENGTH_SHORT);
        toast.show();
        return v;
    }

}
