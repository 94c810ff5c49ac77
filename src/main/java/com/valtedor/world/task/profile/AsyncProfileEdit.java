/*
 * Writes a profile JSON object into the edit form's name, phone and birthdate boxes, so the member
 * changes their current values rather than typing them from scratch.
 */
package com.valtedor.world.task.profile;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.valtedor.world.task.AsyncProfile;
import com.bolaworld.game.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile edit fields (name, phone, birthdate) with the member's current values.
 */
public class AsyncProfileEdit extends AsyncProfile {

    public AsyncProfileEdit(View view) {
        super(view);
    }

    /**
     * Overrides AsyncProfile's show. Only the name goes through Html.fromHtml, so markup or
     * entities in it are rendered; phone and birthdate are set as plain strings. getString throws
     * JSONException on a missing key, which leaves that box and the ones after it unfilled.
     */
    @Override
    protected void show(JSONObject profile) throws JSONException {
        ((EditText) view.findViewById(R.id.fullname)).setText(Html.fromHtml(profile.getString("fullname")));
        ((EditText) view.findViewById(R.id.phone)).setText(profile.getString("phone"));
        ((EditText) view.findViewById(R.id.et_birthdate)).setText(profile.getString("birthdate"));
    }
}
