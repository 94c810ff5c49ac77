/*
 * Checks the main activity's shell: the match list it opens with, the header filled from the
 * profile request, and the drawer, which hides again after each pick and swaps the content frame.
 */
package com.valtedor.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bolaworld.game.R;
import com.valtedor.world.fragment.HistoryFragment;
import com.valtedor.world.fragment.MatchListFragment;
import com.valtedor.world.fragment.MemberFragment;
import com.valtedor.world.fragment.content.CaraBermainanFragment;
import com.valtedor.world.fragment.content.FaqFragment;
import com.valtedor.world.fragment.content.PeraturanPermainanFragment;
import com.valtedor.world.fragment.content.RewardFragment;
import com.valtedor.world.fragment.content.TentangKamiFragment;
import com.valtedor.world.fragment.leaderboard.LeaderboardFragment;
import com.valtedor.world.fragment.profile.ProfileFragment;

import org.junit.Test;

public class ShellTest extends AppRun {

    @Test
    public void startShowsMatchListWithFilledHeader() {
        start();

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MatchListFragment);
        assertEquals("Budi Santoso", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // The balance shows after its label with a grouping comma.
        assertEquals("BWPoin 150,000", ((TextView) activity.findViewById(R.id.balance)).getText().toString());
        assertTrue(sent().contains("POST /v3/user/profile/format/json id=0"));
        assertTrue(sent().contains("POST /v3/user/update_last_login/format/json id=0"));
    }

    @Test
    public void drawerOpensEveryScreen() {
        start();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Indexed by drawer position: screens[i] is the fragment class that item i must put in the
        // content frame.
        Class<?>[] screens = {ProfileFragment.class, MatchListFragment.class, LeaderboardFragment.class,
                HistoryFragment.class, MemberFragment.class, RewardFragment.class, CaraBermainanFragment.class,
                PeraturanPermainanFragment.class, FaqFragment.class, TentangKamiFragment.class};

        for (int position = 0; position < screens.length; position++) {
            // Each pass starts with the drawer closed, because the previous pick hid it, so the
            // button must show it again.
            assertEquals(View.GONE, drawer.getVisibility());
            click(activity.findViewById(R.id.ib_drawer));
            assertEquals(View.VISIBLE, drawer.getVisibility());

            // The view argument is null and the id equals the position; idle() then lets the
            // fragment change run before the checks.
            drawer.performItemClick(null, position, position);
            idle();
            assertEquals(View.GONE, drawer.getVisibility());
            // getClass() is compared exactly rather than with instanceof, so a subclass of the
            // expected screen would fail.
            assertEquals(screens[position], activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
        }
    }
}
