/*
 * Writes a profile JSON object into the profile screen's text fields. The avatar is passed to the
 * image loader, which fetches it separately from the text.
 */
package com.valtedor.world.task.profile;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtedor.world.task.AsyncProfile;
import com.valtedor.world.util.API;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile screen with the member's name, email, phone, birthdate and avatar.
 */
public class AsyncProfileView extends AsyncProfile {

    public AsyncProfileView(View view) {
        super(view);
    }

    @Override
    protected void show(JSONObject profile) throws JSONException {
        ((TextView) view.findViewById(R.id.name)).setText(Html.fromHtml(profile.getString("fullname")));
        ((TextView) view.findViewById(R.id.email)).setText(profile.getString("email"));
        ((TextView) view.findViewById(R.id.phone)).setText(profile.getString("phone"));
        ((TextView) view.findViewById(R.id.birthdate)).setText(profile.getString("birthdate"));
        // The image address is API.URL_AVATAR followed directly by the "picture" value, with
        // nothing added between them. ImageLoader then downloads and displays the image on its
        // own, after the text is already set.
        ImageLoader.getInstance().displayImage(API.URL_AVATAR + profile.getString("picture"), (ImageView) view.findViewById(R.id.avatar));
    }
}
