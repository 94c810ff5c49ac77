/*
 * The start of the app on this machine, where Robolectric stands in for the device: it runs the stand-in server
 * (GameServer) on the data folder named by -Ddata, builds and resumes MainActivity, lets the first screen load,
 * then prints the texts that the screen shows and the requests that the app sent. Run: see README.md.
 */
package com.valtedor.world.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bolaworld.game.R;
import com.valtedor.world.MainActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Each task's background step runs as it is started; its result waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GameServer server = new GameServer(Paths.get(System.getProperty("data", "src/test/resources/server")));
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Screen ==\n" + texts(activity.findViewById(R.id.content_frame)));
            System.out.println("== Requests ==");
            for (String request : server.requests()) {
                System.out.println(request);
            }
        } finally {
            server.stop();
        }
    }

    /** The texts of the shown views under view, in order, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
