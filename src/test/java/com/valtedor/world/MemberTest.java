/*
 * Drives the member screen through each row's status button, the search box and the all, follower
 * and following filters, checking the requests each action sends and the rows the list shows
 * afterwards. Each test starts the app and opens drawer position 4, which ShellTest maps to
 * MemberFragment.
 */
package com.valtedor.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bolaworld.game.R;

import org.junit.Test;

public class MemberTest extends AppRun {

    /**
     * Row 0 is the first child of R.id.layout; the status button is looked up inside that row
     * only.
     */
    private Button status(int row) {
        return ((ViewGroup) activity.findViewById(R.id.layout)).getChildAt(row).findViewById(R.id.btn_status);
    }

    @Test
    public void followAndUnfollowReloadTheList() {
        start();
        open(4);
        assertTrue(texts().contains("Andi\n3 follower\n1 following\nfollow\nCitra\n5 follower\n2 following\nunfollow\nDodi\n"));

        // Following the first row sends the follow GET and then reloads the list through the
        // search POST with an empty keyword, so the rows change.
        click(status(0));
        assertTrue(sent().contains("GET /v3/member/follow/21/0/7?format=json"));
        assertTrue(sent().contains("POST /v3/member/search/format/json id=0&keyword="));
        assertTrue(texts().contains("Bayu"));
        assertFalse(texts().contains("Andi"));

        click(activity.findViewById(R.id.btn_all));
        // After the all filter, row 1 shows unfollow, so clicking it sends the unfollow GET.
        click(status(1));
        assertTrue(sent().contains("GET /v3/member/unfollow/22?format=json"));
    }

    @Test
    public void searchListsTheAnswer() {
        start();
        open(4);
        ((EditText) activity.findViewById(R.id.text_keyword)).setText("bay ");
        click(activity.findViewById(R.id.btn_search));

        // The typed keyword "bay " goes out as "bay", so the trailing space is trimmed before the
        // POST.
        assertTrue(sent().contains("POST /v3/member/search/format/json id=0&keyword=bay"));
        assertTrue(texts().endsWith("Following\nBayu\n4 follower\n0 following\nfollow\n"));
    }

    @Test
    public void followerListMarksFollowedOnesThenFollowingList() {
        start();
        open(4);
        click(activity.findViewById(R.id.btn_follower));
        assertEquals("following", status(0).getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, so a followed row carries the
        // check icon on its left.
        assertEquals(R.drawable.icon_check, shadowOf(status(0).getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals("follow", status(1).getText().toString());
        assertTrue(texts().endsWith("Following\nCitra\n5 follower\n2 following\nfollowing\nEka\n1 follower\n1 following\nfollow\n"));

        click(activity.findViewById(R.id.btn_following));
        assertTrue(sent().contains("GET /v3/user/following/0?format=json"));
        // The same row reads unfollow under the following filter but following under the follower
        // filter.
        assertTrue(texts().endsWith("Following\nCitra\n5 follower\n2 following\nunfollow\n"));
    }
}
