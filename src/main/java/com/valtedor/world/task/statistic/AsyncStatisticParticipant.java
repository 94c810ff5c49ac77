package com.valtedor.world.task.statistic;

import android.view.View;
import android.widget.TextView;

import com.valtedor.world.util.API;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the members who picked the home team, then those who picked the away team, each row the
 * member's name and the side.
 */
public class AsyncStatisticParticipant extends AsyncStatisticList {

    public AsyncStatisticParticipant(View view) {
        super(view, view.getContext(), API.Statistics.URL_PARTICIPANT_HOME, API.Statistics.URL_PARTICIPANT_AWAY);
    }

    @Override
    protected void fillRow(TextView title, TextView text, int list, JSONObject obj) throws JSONException {
        title.setText(obj.getString("fullname"));
        text.setText(list == 0 ? "Home" : "Away");
    }
}
