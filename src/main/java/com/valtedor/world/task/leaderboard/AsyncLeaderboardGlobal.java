/*
 * Loads a ranking with a GET and appends one fragment_leaderboard_row per array element to the
 * view's R.id.layout. Each row shows rank, name and points and alternates between two backgrounds.
 * The public constructor uses API.LeaderBoard.URL_GLOBAL. The protected one takes another base
 * URL, which is the only thing a subclass changes.
 */
package com.valtedor.world.task.leaderboard;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.API;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The global ranking (rank, name, points) into the tab's R.id.layout; AsyncLeaderboardFriends
 * lists the friends' ranking the same way from its own URL.
 */
public class AsyncLeaderboardGlobal extends AsyncTask<Void, Void, Void> {

    private View view;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    private LinearLayout layout;
    private String url;
    private String json;

    public AsyncLeaderboardGlobal(View view) {
        this(view, API.LeaderBoard.URL_GLOBAL);
    }

    protected AsyncLeaderboardGlobal(View view, String url) {
        this.view = view;
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());
        this.session = new SessionManager(view.getContext());
        this.layout = (LinearLayout) view.findViewById(R.id.layout);
        // Built once, here: the base URL, then the session id appended directly, then
        // ?format=json, e.g. id 42 gives URL_GLOBAL + "42?format=json". Because the id is read at
        // construction, a different session needs a new task.
        this.url = url + session.getId() + "?format=json";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        preLoaderDialog.show();
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        json = JSONParser.get(url);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            JSONArray array = new JSONArray(json);
            String[] colors = {"#111111", "#333333"};

            // Rows appear in the order the server sends them; rank and points are shown as
            // received, with no sorting or formatting.
            for (int x = 0; x < array.length(); x++) {
                JSONObject obj = array.getJSONObject(x);

                LinearLayout row = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.fragment_leaderboard_row, null);
                // Even rows are #111111 and odd rows #333333, as in the history lists.
                row.setBackgroundColor(Color.parseColor(colors[x % 2]));

                ((TextView) row.findViewById(R.id.rank)).setText(obj.getString("rank"));
                ((TextView) row.findViewById(R.id.fullname)).setText(Html.fromHtml(obj.getString("fullname")));
                ((TextView) row.findViewById(R.id.points)).setText(obj.getString("points"));

                layout.addView(row);
            }
        } catch (Exception e) {
            // A failing element ends the loop with earlier rows kept. The layout is not cleared
            // first, so running again on the same view adds a second list below the first.
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }
}
