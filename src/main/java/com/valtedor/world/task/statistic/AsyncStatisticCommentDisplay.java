package com.valtedor.world.task.statistic;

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
 * Lists the match's comments: each row the member's name and the comment.
 */
public class AsyncStatisticCommentDisplay extends AsyncTask<Void, Void, Void> {

    private View view;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    private LinearLayout layout;
    private String json;

    public AsyncStatisticCommentDisplay(View view) {
        this.view = view;
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());
        this.session = new SessionManager(view.getContext());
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
        json = JSONParser.get(API.Statistics.URL_COMMENT_LIST + session.getMatchId() + "?format=json");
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

                LinearLayout row = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.tab_statistic_row, null);
                row.findViewById(R.id.row).setBackgroundColor(Color.parseColor(colors[x % 2]));

                ((TextView) row.findViewById(R.id.title)).setText(Html.fromHtml(obj.getString("fullname")));
                ((TextView) row.findViewById(R.id.text)).setText(obj.getString("comment"));

                layout.addView(row);
            }
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }
}
