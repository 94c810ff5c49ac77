package com.valtedor.world;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.valtedor.world.stub.GameServer;
import com.valtedor.world.stub.Start;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowViewGroup;

/** Runs MainActivity against the stand-in server serving src/test/resources/server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppRun.RealTabHost.class, AppRun.RealTabSpec.class})
public abstract class AppRun {

    /** Robolectric's own TabHost shadow finds no TabWidget before the view is attached; these run the real TabHost. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    protected GameServer server;
    protected MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        // Each task's background step runs as it is started; its result waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new GameServer(Paths.get("src/test/resources/server"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app as a launcher would and lets its first screen load. */
    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Destroys and rebuilds the activity from its saved state, as a rotation does. */
    protected void recreate() {
        activity = controller.recreate().get();
        idle();
    }

    /** Runs what the app has posted to its main thread until nothing is left. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens the drawer from the screen's header and taps the item. */
    protected void open(int position) {
        click(activity.findViewById(com.bolaworld.game.R.id.ib_drawer));
        android.widget.ListView list = activity.findViewById(com.bolaworld.game.R.id.left_drawer);
        list.performItemClick(null, position, position);
        idle();
    }

    /** Selects the tab at index of the screen's TabHost. */
    protected void tab(int index) {
        click(((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(index));
    }

    /** Taps a button of the dialog shown last. */
    protected void answer(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    protected AlertDialog lastDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The texts that the screen shows, in order, one a line. */
    protected String texts() {
        return Start.texts(activity.findViewById(com.bolaworld.game.R.id.content_frame));
    }

    /** The requests the app sent, image downloads left out. */
    protected List<String> sent() {
        List<String> out = new ArrayList<>();
        for (String request : server.requests()) {
            if (!request.contains("/images/") && !request.contains("/assets/")) out.add(request);
        }
        return out;
    }
}
