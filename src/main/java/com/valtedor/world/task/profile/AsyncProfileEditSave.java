/*
 * Saves the profile form. The three boxes are read and trimmed in onPreExecute, before any
 * background work. doInBackground then posts them with the session's member id, and onPostExecute
 * toasts the first reply object's description. A loading dialog covers the whole run. A separate
 * last-login ping is started alongside the save and is not waited for.
 */
package com.valtedor.world.task.profile;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valtedor.world.util.API;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the edited name, phone and birthdate and shows the server's answer.
 */
public class AsyncProfileEditSave extends AsyncTask<Void, Void, Void> {

    private View view;
    private SessionManager session;
    private PreLoaderDialog preLoaderDialog;
    /**
     * Raw reply text. doInBackground sets it, and onPostExecute parses it afterwards.
     */
    private String json;

    private String fullname;
    private String phone;
    private String birthdate;

    public AsyncProfileEditSave(View view) {
        this.view = view;
        this.session = new SessionManager(view.getContext());
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The views are read in onPreExecute, so doInBackground only uses these copied strings;
        // for example, "  Budi  " is sent as "Budi".
        this.fullname = ((EditText) view.findViewById(R.id.fullname)).getText().toString().trim();
        this.phone = ((EditText) view.findViewById(R.id.phone)).getText().toString().trim();
        this.birthdate = ((EditText) view.findViewById(R.id.et_birthdate)).getText().toString().trim();
        preLoaderDialog.show();
        // Runs as its own task; the save does not wait for it or check its result.
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The capacity of 4 matches the four pairs added below.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("id", session.getId()));
        nameValuePairs.add(new BasicNameValuePair("fullname", fullname));
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        nameValuePairs.add(new BasicNameValuePair("birthdate", birthdate));
        json = JSONParser.post(API.Profile.URL_UPDATE, nameValuePairs);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            // The reply must be a JSON array whose first element has "description". An empty
            // array, a non-array reply or a missing key all fall to the catch and show "Error: "
            // plus the exception message.
            JSONObject jsonObject = new JSONArray(json).getJSONObject(0);
            Toast.makeText(view.getContext(), jsonObject.getString("description"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Reached after either branch, so the dialog closes whether the save succeeded or failed.
        preLoaderDialog.hide();
    }
}
