/*
 * Runs a list tab. onPreExecute shows the dialog and pings last login. doInBackground fetches each
 * address in turn for the session's match. onPostExecute inflates a row for every object of every
 * reply, in address order, and hands each one to the subclass's fillRow. Rows are only ever
 * appended to the layout; clearing it is up to the caller.
 */
package com.valtedor.world.task.statistic;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists what the given URLs answer for the session's match into the tab's R.id.layout, one row
 * (a title and a text) for each object; each tab names its URLs and fills its rows.
 */
public abstract class AsyncStatisticList extends AsyncTask<Void, Void, Void> {

    private Context context;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    private LinearLayout layout;
    private String[] urls;
    /**
     * Same length as urls: jsons[i] holds the reply for urls[i].
     */
    private String[] jsons;

    protected AsyncStatisticList(View view, Context context, String... urls) {
        this.context = context;
        this.urls = urls;
        this.jsons = new String[urls.length];
        this.preLoaderDialog = new PreLoaderDialog(context);
        this.session = new SessionManager(context);
        // Found in the view passed in, which must contain R.id.layout; nothing in this class
        // empties it.
        this.layout = (LinearLayout) view.findViewById(R.id.layout);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        preLoaderDialog.show();
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int i = 0; i < urls.length; i++) {
            // The address is the URL, then the match id, then "?format=json". For match 102 the
            // reply of the second URL lands in jsons[1]. The requests run one after another.
            jsons[i] = JSONParser.get(urls[i] + session.getMatchId() + "?format=json");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            // colorCounter is shared across all replies, so the alternation continues from one
            // list into the next. For example, 3 home rows come out #111111, #333333, #111111, and
            // the first away row is #333333.
            String colors[] = { "#111111", "#333333" };
            int colorCounter = 0;

            for (int i = 0; i < jsons.length; i++) {
                // A reply that is not a JSON array throws here. That skips every row still to
                // come, but rows already added stay in the layout.
                JSONArray array = new JSONArray(jsons[i]);

                for (int x = 0; x < array.length(); x++) {
                    LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tab_statistic_row, null);
                    row.findViewById(R.id.row).setBackgroundColor(Color.parseColor(colors[colorCounter++ % 2]));

                    // i is passed as the list index, so a subclass can tell which address a row
                    // came from.
                    fillRow((TextView) row.findViewById(R.id.title), (TextView) row.findViewById(R.id.text), i, array.getJSONObject(x));

                    layout.addView(row);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Hidden on both the success and the error path.
        preLoaderDialog.hide();
    }

    /** Fills the row of obj, the answer of the list'th URL. */
    protected abstract void fillRow(TextView title, TextView text, int list, JSONObject obj) throws JSONException;
}
