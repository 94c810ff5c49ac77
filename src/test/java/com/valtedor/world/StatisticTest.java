/*
 * Opens the first listed match's statistics from its stats button and checks the summary, the
 * content of the four tabs, the back stack, a return to the match list that survives recreation
 * without new statistics requests, and posting a comment. showStatistic() does the shared start
 * and hands back the TabHost.
 */
package com.valtedor.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.bolaworld.game.R;
import com.valtedor.world.fragment.MatchListFragment;
import com.valtedor.world.fragment.statistic.StatisticFragment;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StatisticTest extends AppRun {

    private TabHost showStatistic() {
        start();
        // The first match row (101) has its statistics.
        click(((ViewGroup) activity.findViewById(R.id.layout)).getChildAt(1).findViewById(R.id.btn_stats));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof StatisticFragment);
        return (TabHost) activity.findViewById(android.R.id.tabhost);
    }

    @Test
    public void showsSummaryAndFourTabs() {
        TabHost tabs = showStatistic();
        assertTrue(texts().contains("Persib\n2026-12-20\n19:00 WIB\nPersija\n"));
        // A past result row keeps two spaces on each side of the score.
        assertTrue(texts().contains("2025-08-10\nPersija  1 - 2  Persib\n"));

        tabs.setCurrentTab(1);
        // idle() after each tab switch lets the tab's content load before texts() reads it.
        idle();
        assertTrue(texts().contains("Dewi\nPersib menang!\n"));
        tabs.setCurrentTab(2);
        idle();
        assertTrue(texts().contains("Andi\nHome\nRina\nAway\n"));
        tabs.setCurrentTab(3);
        idle();
        assertTrue(texts().contains("Persib siap\nSkuad lengkap\n"));
        // Only the way here is a Back step; the tabs add none, and they leave with the screen.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());

        click(activity.findViewById(R.id.btn_back));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MatchListFragment);
        // seen marks where the request log stood, so only the requests after recreate() are
        // checked for statistics paths.
        int seen = sent().size();
        recreate();
        // After recreation the match list returns and no statistics request follows, so the
        // statistics screen is not rebuilt.
        assertTrue(texts().contains("Persib\nPersija\n"));
        assertFalse(sent().subList(seen, sent().size()).toString().contains("/statistics/"));
    }

    @Test
    public void postsCommentAndReloadsComments() {
        showStatistic().setCurrentTab(1);
        idle();
        View tab = activity.findViewById(R.id.tab_comment);
        EditText box = tab.findViewById(R.id.et_comment);
        box.setText("Ayo Persib");
        click(tab.findViewById(R.id.btn_send));

        assertTrue(sent().contains("POST /v3/statistics/comment_save/format/json id=0&match_id=101&comment=Ayo Persib"));
        assertEquals("Komentar tersimpan", ShadowToast.getTextOfLatestToast());
        assertEquals("", box.getText().toString());
        // The comment list is fetched twice, once when the tab opened and once as the reload after
        // the save.
        assertEquals(2, Collections.frequency(sent(), "GET /v3/statistics/comment_list/101?format=json"));
        // After the reload, the tab's list container holds a single comment view.
        assertEquals(1, ((LinearLayout) tab.findViewById(R.id.layout)).getChildCount());
    }
}
