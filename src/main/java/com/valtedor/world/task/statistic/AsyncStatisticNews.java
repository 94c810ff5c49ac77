package com.valtedor.world.task.statistic;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valtedor.world.util.API;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the match's news: each row a title and its text, given as HTML.
 */
public class AsyncStatisticNews extends AsyncStatisticList {

    public AsyncStatisticNews(View view, Activity activity) {
        super(view, activity, API.Statistics.URL_NEWS);
    }

    @Override
    protected void fillRow(TextView title, TextView text, int list, JSONObject obj) throws JSONException {
        title.setText(Html.fromHtml(obj.getString("title")));
        text.setText(Html.fromHtml(obj.getString("text")));
    }
}
