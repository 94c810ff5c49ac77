/*
 * Checks the profile screen's text, its two buttons into the edit form, the edit form's date
 * picker and its save behind a confirm dialog, the chat and profile buttons, and the content and
 * reward screens. screen() reports which fragment fills the content frame, and text(id) reads one
 * TextView.
 */
package com.valtedor.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.bolaworld.game.R;
import com.valtedor.world.fragment.profile.ProfileEditFragment;
import com.valtedor.world.fragment.profile.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppRun {

    private Object screen() {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsMemberAndOpensEdit() {
        start();
        open(0);
        // assertEquals on the whole text means the profile shows exactly these lines and no other
        // visible text.
        assertEquals("Budi Santoso\nbudi@mail.example\n081234567\n1990-03-07\nUbah Profil\n", texts());

        click(activity.findViewById(R.id.ib_edi));
        assertTrue(screen() instanceof ProfileEditFragment);
        // The profile must be reopened because the first button left it for the edit form.
        open(0);
        click(activity.findViewById(R.id.btn_edit));
        assertTrue(screen() instanceof ProfileEditFragment);
    }

    @Test
    public void editPicksDateSavesAfterConfirmAndLinks() {
        start();
        // 800 is outside ShellTest's drawer positions 0 to 9; the field checks below show that it
        // lands on the filled edit form.
        activity.selectItem(800);
        idle();
        assertEquals("Budi Santoso", text(R.id.fullname));
        assertEquals("081234567", text(R.id.phone));

        click(activity.findViewById(R.id.et_birthdate));
        DatePickerDialog picker = (DatePickerDialog) lastDialog();
        assertEquals(1990, picker.getDatePicker().getYear());
        // DatePicker months count from 0, so the stored 1990-03-07 opens as year 1990, month index
        // 2, day 7.
        assertEquals(2, picker.getDatePicker().getMonth());
        assertEquals(7, picker.getDatePicker().getDayOfMonth());
        answer(picker, DialogInterface.BUTTON_POSITIVE);
        // After confirming, the field holds the picked date unpadded: month index 2 + 1 gives 3,
        // and with day 7 that makes 1990-3-7.
        assertEquals("1990-3-7", text(R.id.et_birthdate));

        String update = "POST /v3/user/update/format/json id=0&fullname=Budi Santoso&phone=081234567&birthdate=1990-3-7";
        click(activity.findViewById(R.id.btn_update));
        // Cancelling the confirm dialog must send no update; only the positive answer below posts
        // it.
        answer(lastDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(sent().contains(update));
        click(activity.findViewById(R.id.btn_update));
        answer(lastDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(sent().contains(update));
        assertEquals("Profil berhasil diubah", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.ib_livechat));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat button starts a view intent for an https link rather than changing the
        // fragment.
        assertTrue(chat.getDataString().startsWith("https://secure.livechatinc.com/"));
        click(activity.findViewById(R.id.ib_profile));
        assertTrue(screen() instanceof ProfileFragment);
    }

    @Test
    public void contentPageShowsServerText() {
        start();
        // Drawer position 8 is FaqFragment, which shows the text that the faq request returns.
        open(8);
        assertTrue(texts().endsWith("Cara main: pilih tim\n"));
        assertTrue(sent().contains("GET /v3/content/faq?format=json"));
    }

    @Test
    public void rewardButtonOpensRewardLink() {
        start();
        open(5);
        click(activity.findViewById(R.id.btn_reward));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://rewards.example/ext/user/login/", link.getDataString());
    }
}
