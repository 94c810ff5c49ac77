package com.valtedor.world.task.statistic;

import android.app.Activity;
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
 * Lists the match's news: each row a title and its text, given as HTML.
 */
public class AsyncStatisticNews extends AsyncTask<Void, Void, Void> {

    private View view;
    private Activity activity;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    private LinearLayout layout;
    private String json;

    public AsyncStatisticNews(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.preLoaderDialog = new PreLoaderDialog(activity);
        this.session = new SessionManager(activity);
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
        json = JSONParser.get(API.Statistics.URL_NEWS + session.getMatchId() + "?format=json");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            String colors[] = { "#111111", "#333333" };
            JSONArray array = new JSONArray(json);

            for (int x = 0; x < array.length(); x++) {
                JSONObject obj = array.getJSONObject(x);

                LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.tab_statistic_row, null);
                row.findViewById(R.id.row).setBackgroundColor(Color.parseColor(colors[x % 2]));

                ((TextView) row.findViewById(R.id.title)).setText(Html.fromHtml(obj.getString("title")));
                ((TextView) row.findViewById(R.id.text)).setText(Html.fromHtml(obj.getString("text")));

                layout.addView(row);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }
}
