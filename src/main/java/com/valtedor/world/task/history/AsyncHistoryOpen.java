/*
 * Posts the session id to a history URL and turns each element of the returned array into a
 * fragment_history_row appended to the view's R.id.layout. The public constructor uses the view's
 * context and API.History.URL_OPEN. The protected constructor lets a subclass give another context
 * and URL, and fillRow is the per-row step a subclass extends. Rows alternate between two
 * background colours.
 */
package com.valtedor.world.task.history;

import android.content.Context;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The open picks (match, picked team, handicap, stake) into the tab's R.id.layout;
 * AsyncHistoryPast lists the settled ones the same way, adding their result.
 */
public class AsyncHistoryOpen extends AsyncTask<Void, Void, Void> {

    private Context context;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    private LinearLayout layout;
    private String url;
    private String json;

    public AsyncHistoryOpen(View view) {
        this(view, view.getContext(), API.History.URL_OPEN);
    }

    /**
     * context is passed separately from view so that a subclass can supply an Activity; only
     * layout is taken from the view.
     */
    protected AsyncHistoryOpen(View view, Context context, String url) {
        this.context = context;
        this.url = url;
        this.preLoaderDialog = new PreLoaderDialog(context);
        this.session = new SessionManager(context);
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
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("id", session.getId()));
        json = JSONParser.post(url, nameValuePairs);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            JSONArray array = new JSONArray(json);
            // Row x gets colors[x % 2]: rows 0, 2, 4 are #111111 and rows 1, 3, 5 are #333333.
            String[] colors = {"#111111", "#333333"};

            for (int x = 0; x < array.length(); x++) {
                // Inflated with no parent, so the row root's layout_ attributes are not applied
                // and addView gives it default layout parameters.
                LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fragment_history_row, null);
                row.setBackgroundColor(Color.parseColor(colors[x % 2]));
                fillRow(row, array.getJSONObject(x));
                layout.addView(row);
            }
        } catch (Exception e) {
            // A failure on one element stops the loop with earlier rows kept. The layout is never
            // cleared, so running again on the same view appends a second list.
            Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }

    /**
     * match and team go through Html.fromHtml, and handicap is shown as sent. stake is parsed as
     * an int and grouped in threes like the header balance, e.g. "50000" becomes "50,000" under an
     * English locale. A missing key or a non-integer stake throws to onPostExecute's catch.
     */
    protected void fillRow(View row, JSONObject obj) throws JSONException {
        ((TextView) row.findViewById(R.id.match)).setText(Html.fromHtml(obj.getString("home") + " vs " + obj.getString("away")));
        ((TextView) row.findViewById(R.id.team)).setText(Html.fromHtml(obj.getString("team")));
        ((TextView) row.findViewById(R.id.handicap)).setText(obj.getString("handicap"));
        ((TextView) row.findViewById(R.id.stake)).setText(API.Currency.credit + " "
                + new DecimalFormat("##,###").format(Integer.parseInt(obj.getString("stake"))));
    }
}
