package com.valtedor.world.task.leaderboard;

import android.view.View;

import com.valtedor.world.util.API;

/**
 * The friends' ranking: the global ranking's rows from API.LeaderBoard.URL_FRIENDS.
 */
public class AsyncLeaderboardFriends extends AsyncLeaderboardGlobal {

    public AsyncLeaderboardFriends(View view) {
        super(view, API.LeaderBoard.URL_FRIENDS);
    }
}
