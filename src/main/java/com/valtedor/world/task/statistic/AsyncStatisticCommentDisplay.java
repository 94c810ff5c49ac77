/*
 * Lists a match's comments by passing the single comment-list address to AsyncStatisticList and
 * filling each row with the commenter's name and the comment text.
 */
package com.valtedor.world.task.statistic;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valtedor.world.util.API;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the match's comments: each row the member's name and the comment.
 */
public class AsyncStatisticCommentDisplay extends AsyncStatisticList {

    public AsyncStatisticCommentDisplay(View view) {
        // Only one address is given, so fillRow always receives list 0, and that value goes unused
        // here.
        super(view, view.getContext(), API.Statistics.URL_COMMENT_LIST);
    }

    @Override
    protected void fillRow(TextView title, TextView text, int list, JSONObject obj) throws JSONException {
        title.setText(Html.fromHtml(obj.getString("fullname")));
        text.setText(obj.getString("comment"));
    }
}
