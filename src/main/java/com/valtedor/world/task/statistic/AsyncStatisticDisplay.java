package com.valtedor.world.task.statistic;

import android.view.View;
import android.widget.TextView;

import com.valtedor.world.util.API;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the head-to-head results of the match's teams: each row the date, then home, score, away.
 */
public class AsyncStatisticDisplay extends AsyncStatisticList {

    public AsyncStatisticDisplay(View view) {
        super(view, view.getContext(), API.Statistics.URL_HISTORY);
    }

    @Override
    protected void fillRow(TextView title, TextView text, int list, JSONObject obj) throws JSONException {
        title.setText(obj.getString("Date"));
        text.setText(obj.getString("Home") + "  " + obj.getString("Score") + "  " + obj.getString("Away"));
    }
}
