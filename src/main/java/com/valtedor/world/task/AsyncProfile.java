/*
 * Fetches the logged-in member's profile and writes it into a given view. onPreExecute shows a
 * loading dialog and starts a separate AsyncProfileRefresh. doInBackground posts the session id to
 * API.URL_PROFILE and keeps the raw response. onPostExecute parses that response on the UI thread
 * and passes the first element to show, the one protected step a subclass can replace.
 */
package com.valtedor.world.task;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.API;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member's profile and fills the shared header (the view with id header) with the name,
 * avatar and balance; the profile screens show the same profile their own way.
 */
public class AsyncProfile extends AsyncTask<Void, Void, Void> {

    /**
     * protected so that a subclass's show can look up its own fields in it.
     */
    protected View view;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    private String json;

    public AsyncProfile(View view) {
        this.view = view;
        this.session = new SessionManager(view.getContext());
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        preLoaderDialog.show();
        // Started as its own task; this task does not wait for it to finish.
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        // The id is read from the session when the task runs, not when it is constructed.
        nameValuePairs.add(new BasicNameValuePair("id", session.getId()));
        json = JSONParser.post(API.URL_PROFILE, nameValuePairs);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            // Only element 0 is used; an empty array, a response that is not a JSON array, or a
            // missing field all end in the catch.
            show(new JSONArray(json).getJSONObject(0));
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Outside the try, so the dialog also closes after a failure.
        preLoaderDialog.hide();
    }

    /**
     * Name is set first, then balance: bwp is parsed as an int and grouped in threes with the
     * default locale's separator, e.g. "1234567" becomes "1,234,567" under an English locale.
     * Non-digits or values above 2147483647 throw and raise the error toast, leaving the name set
     * and the balance and avatar untouched.
     */
    protected void show(JSONObject profile) throws JSONException {
        ((TextView) view.findViewById(R.id.name)).setText(Html.fromHtml(profile.getString("fullname")));
        ((TextView) view.findViewById(R.id.balance)).setText(API.Currency.credit + " "
                + new DecimalFormat("##,###").format(Integer.parseInt(profile.getString("bwp"))));
        // The avatar URL is API.URL_AVATAR with the picture value appended as is.
        ImageLoader.getInstance().displayImage(API.URL_AVATAR + profile.getString("picture"), (ImageView) view.findViewById(R.id.avatar));
    }
}
