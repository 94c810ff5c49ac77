/*
 * Drives the history and leaderboard screens against the test server. It checks the requests each
 * tab sends and the text each tab ends with. It also checks that switching tabs adds no back-stack
 * entries and that rebuilding the activity on the match list sends no leaderboard requests.
 */
package com.valtedor.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtedor.world.util.API;

import org.junit.Test;

public class HistoryLeaderboardTest extends AppRun {

    @Test
    public void historyListsOpenThenSettledPicks() {
        start();
        open(3);
        // Menu item 3 opens history; its first tab posts the member id, which is 0 in the test
        // data.
        assertTrue(sent().contains("POST /v3/history/open/format/json id=0"));
        assertTrue(texts().endsWith("Selesai\nArema vs Persib\nArema\n-0.5\nBWPoin 20,000\n"));

        tab(1);
        assertTrue(sent().contains("POST /v3/history/past/format/json id=0"));
        // The past tab lists two settled picks, each ending in its result line.
        assertTrue(texts().endsWith("Selesai\nPersija vs Bali United\nBali United\n0\nBWPoin 10,000\nMenang\n"
                + "PSM vs Persebaya\nPSM\n0.25\nBWPoin 15,000\nKalah\n"));
        String icon = ImageLoader.getInstance().getLoadingUriForView(
                (ImageView) activity.findViewById(R.id.tab_past).findViewById(R.id.result_icon));
        // Only the address the image loader was asked for is checked, not a downloaded image.
        assertTrue(icon.startsWith(API.Images.URL_WIN));
    }

    @Test
    public void leaderboardListsGlobalAndFriendsRanksAndRegionalText() {
        start();
        open(2);
        assertTrue(texts().endsWith("Regional\n1\nRina\n9800\n2\nAndi\n9100\n"));

        tab(1);
        assertTrue(sent().contains("GET /v3/leaderboard/friends/0?format=json"));
        assertTrue(texts().endsWith("Regional\n1\nCitra\n4200\n"));

        tab(2);
        assertTrue(texts().endsWith("Regional\nPeringkat regional akan segera hadir.\n"));

        // Switching tabs stacks no Back steps, and the tabs leave with their screen.
        tab(0);
        // Zero entries means the tab switches did not go onto the back stack.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        open(1);
        int seen = sent().size();
        // seen marks how many requests came before the rebuild, so only the requests made after it
        // are searched.
        recreate();
        assertTrue(texts().contains("Persib\nPersija\n"));
        assertFalse(sent().subList(seen, sent().size()).toString().contains("/leaderboard/"));
    }
}
