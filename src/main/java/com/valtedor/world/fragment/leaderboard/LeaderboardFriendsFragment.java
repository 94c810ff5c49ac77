/*
 * Friends tab body. LeaderboardFragment creates a new instance on every switch to that tab, so
 * each switch inflates tab_leaderboard_friends, starts AsyncLeaderboardFriends and toasts
 * R.string.friends.
 */
package com.valtedor.world.fragment.leaderboard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valtedor.world.task.leaderboard.AsyncLeaderboardFriends;
import com.bolaworld.game.R;

public class LeaderboardFriendsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_leaderboard_friends, container, false);
        new AsyncLeaderboardFriends(v).execute();
        Toast toast = Toast.makeText(v.getContext(), R.string.friends, Toast.LENGTH_SHORT);
        toast.show();
        return v;
    }

}
