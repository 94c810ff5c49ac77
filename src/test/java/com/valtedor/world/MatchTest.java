/*
 * Tests the match list, buying a locked league or statistics, picking a side, and the stake screen
 * against the test server. Each test starts the app and taps through views found by id. It then
 * compares the screen text, the requests sent, dialog messages, toasts and the fragment shown.
 * serving() restarts the server on a copied data tree with one reply replaced, so error and
 * low-balance cases can be run.
 */
package com.valtedor.world;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bolaworld.game.R;
import com.valtedor.world.fragment.HistoryFragment;
import com.valtedor.world.fragment.MatchListFragment;
import com.valtedor.world.fragment.PickOptionFragment;
import com.valtedor.world.fragment.StakeFragment;
import com.valtedor.world.fragment.statistic.StatisticFragment;
import com.valtedor.world.stub.GameServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MatchTest extends AppRun {

    @Test
    public void listShowsLeaguesWithTheirMatches() {
        start();
        // The whole screen text, in order: header, then each league followed by its match rows.
        // The locked league shows its price before its matches.
        assertEquals("Budi Santoso\nBWPoin 150,000\n"
                + "Liga 1\nPersib\nPersija\n2026-12-20\n19:00 WIB\nPilih\nStatistik\n"
                + "Arema\nBali United\n2026-12-21\n15:30 WIB\nPilih\nStatistik\n"
                + "Premier League\nBWPoin 50,000\nArsenal\nChelsea\n2026-12-22\n22:00 WIB\nPilih\nStatistik\n", texts());
    }

    @Test
    public void unreadableListIsReported() throws IOException {
        // "<html>" as the list reply cannot be parsed as a JSON array, so the app shows an "Error:
        // " toast.
        serving("v3/match/list/format/json", "<html>", () -> start());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void lockedLeagueAndStatisticsAreBought() {
        start();
        // Row "201" belongs to the priced league; picking it first asks for confirmation with the
        // price.
        click(row("201", R.id.btn_pick));
        assertTrue(message().contains("\"Premier League\" \n seharga BWPoin 50,000"));
        answer(lastDialog(), BUTTON_POSITIVE);
        // The purchase request carries the member id 0 and league 2; the screen then moves on to
        // picking.
        assertTrue(sent().contains("GET /v3/league/paid/0/2?format=json"));
        assertTrue(screen() instanceof PickOptionFragment);

        activity.selectItem(1);
        idle();
        // Match 102's statistics are priced, so this opens a purchase dialog before the statistics
        // screen.
        click(row("102", R.id.btn_stats));
        assertTrue(message().endsWith("statistik ini sebesar \nBWPoin 10,000"));
        answer(lastDialog(), BUTTON_POSITIVE);
        assertTrue(sent().contains("GET /v3/statistics/paid/0/102?format=json"));
        assertTrue(screen() instanceof StatisticFragment);
    }

    @Test
    public void tooLittleBalanceBuysNothing() throws IOException {
        // A balance of 40000 is below the 50000 price, so the purchase stops at the balance
        // message.
        serving("v3/user/balance/0", "[{\"bwp\":\"40000\"}]", () -> {
            start();
            click(row("201", R.id.btn_pick));
            answer(lastDialog(), BUTTON_POSITIVE);
        });
        assertEquals("Mohon maaf, saldo Anda telah habis!", message());
        // No /paid/ request means nothing was bought.
        assertFalse(sent().toString().contains("/paid/"));
    }

    @Test
    public void pickOptionShowsTheHandicapAndLeadsToStake() {
        start();
        click(row("102", R.id.btn_pick));
        // Match 102 has no pick options yet, so a message is shown and the screen stays on the
        // list.
        assertTrue(message().contains("belum tersedia"));
        click(row("101", R.id.btn_pick));
        assertEquals("Persib\nPersija\n2026-12-20\n19:00 WIB\n0.0 : 0.5\nTuan Rumah\nTamu\n", texts());
        click(activity.findViewById(R.id.btn_home));
        assertTrue(screen() instanceof StakeFragment);
        // Choosing home sends pick=1 along with the handicap values from the test data.
        assertTrue(sent().contains(
                "POST /v3/match/stake/format/json pick=1&han=Handicap&hpoint=-0.5&at=1.95&e=101&u=0&i=7"));
        // Each back press steps one screen back: stake to pick, then pick to list.
        click(activity.findViewById(R.id.btn_back));
        assertTrue(screen() instanceof PickOptionFragment);
        click(activity.findViewById(R.id.btn_back));
        assertTrue(screen() instanceof MatchListFragment);
    }

    @Test
    public void stakeIsPushedAfterConfirmation() {
        toStake();
        assertEquals("Persib\n-0.5\n2026-12-20\n19:00 WIB\nNormal\nBesar\nAll In\n-\n10000\n+\n"
                + "BWPoin 10,000\nBWPoin 10,000\nMain aman\n\nCek statistik\n\n\nPasang\n", texts());
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("Apakah Anda yakin dengan pilihan ini?", message());
        answer(lastDialog(), BUTTON_POSITIVE);
        assertTrue(sent().contains(
                "POST /v3/match/push/format/json pick=1&type=Handicap&stake=10000&e=101&at=1.95&u=0"));
        // After the push request, the confirmation toast is shown and the history screen opens.
        assertTrue(ShadowToast.showedToast("Pilihan Anda tersimpan"));
        assertTrue(screen() instanceof HistoryFragment);
    }

    @Test
    public void refusedStakeShowsWhyAndOpensHistory() throws IOException {
        // A reply with status "0" makes the app toast its description and still open history.
        serving("v3/match/stake/format/json", "[{\"status\":\"0\",\"description\":\"Pertandingan ditutup\"}]",
                this::toStake);
        assertTrue(ShadowToast.showedToast("Pertandingan ditutup"));
        assertTrue(screen() instanceof HistoryFragment);
    }

    @Test
    public void amountStaysBetweenMinimumAndBalance() {
        toStake();
        // An empty box followed by minus gives the minimum, 10000.
        amount().setText("");
        assertEquals("10000", after(R.id.btn_minus));
        assertEquals("BWPoin 10,000", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        // Plus adds 10000; the normal button sets 100000.
        assertEquals("20000", after(R.id.btn_plus));
        assertEquals("100000", after(R.id.btn_normal));
        // Typed values are held within range: 999999 drops to the balance, 150000, and 5000 rises
        // to the minimum, 10000.
        assertEquals("150000", typed("999999"));
        assertEquals("10000", typed("5000"));
        // The big and all-in buttons both give the full balance of 150000 in this data.
        assertEquals("150000", after(R.id.btn_big));
        assertEquals("10000", typed("5000"));
        assertEquals("150000", after(R.id.btn_all_in));
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(34567);
        // The seek bar value 34567 is expected to show as 30000, both in the box and in the amount
        // label.
        assertEquals("30000", amount().getText().toString());
        assertEquals("BWPoin 30,000", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        // Tapping into the box and out again keeps the amount.
        amount().requestFocus();
        // Focusing the box and leaving it again must not change the amount.
        amount().clearFocus();
        assertEquals("30000", amount().getText().toString());
    }

    private void toStake() {
        start();
        click(row("101", R.id.btn_pick));
        click(activity.findViewById(R.id.btn_home));
    }

    /** The view of the list row showing the match. */
    private View row(String matchId, int id) {
        ViewGroup list = activity.findViewById(R.id.layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.match_id);
            if (shown != null && shown.getText().toString().equals(matchId)) return list.getChildAt(i).findViewById(id);
        }
        // Fails the test with the id that was not found.
        throw new AssertionError("no row " + matchId);
    }

    private Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String message() {
        return shadowOf(lastDialog()).getMessage().toString();
    }

    private EditText amount() {
        return activity.findViewById(R.id.amount);
    }

    private String after(int button) {
        click(activity.findViewById(button));
        return amount().getText().toString();
    }

    private String typed(String value) {
        amount().setText(value);
        // Enter is what makes the app apply the typed value, so the result is read after this key
        // event.
        amount().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return amount().getText().toString();
    }

    /** Runs the step against a copy of the server's data with other data at one path. */
    private void serving(String path, String json, Runnable step) throws IOException {
        Path data = Paths.get("src/test/resources/server");
        Path copy = Files.createTempDirectory("server");
        try (Stream<Path> files = Files.walk(data)) {
            // Files.walk lists each directory before its contents, so each directory exists in the
            // copy before files are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(data.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Written after the copy, so it replaces that file's copied content.
        Files.write(copy.resolve(path), json.getBytes());
        // The old server is stopped and the field is pointed at the new one, so the @After step
        // stops the new one.
        server.stop();
        server = new GameServer(copy);
        // The step must start the app itself; an app started before this call would still be
        // talking to the stopped server.
        step.run();
    }
}
