package com.valtedor.world.task.profile;

import android.os.AsyncTask;
import android.text.Html;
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
 * Fills the profile edit fields (name, phone, birthdate) with the member's current values.
 */
public class AsyncProfileEdit extends AsyncTask<Void, Void, Void> {

    private View view;
    private SessionManager session;
    private PreLoaderDialog preLoaderDialog;
    private String json;

    private EditText editTextFullname;
    private EditText editTextPhone;
    private EditText editTextBirthdate;

    public AsyncProfileEdit(View view) {
        this.view = view;
        this.session = new SessionManager(view.getContext());
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());

        this.editTextFullname = (EditText) view.findViewById(R.id.fullname);
        this.editTextPhone = (EditText) view.findViewById(R.id.phone);
        this.editTextBirthdate = (EditText) view.findViewById(R.id.et_birthdate);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        preLoaderDialog.show();
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("id", session.getId()));
        json = JSONParser.post(API.URL_PROFILE, nameValuePairs);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            JSONObject jsonObject = new JSONArray(json).getJSONObject(0);

            editTextFullname.setText(Html.fromHtml(jsonObject.getString("fullname")));
            editTextPhone.setText(jsonObject.getString("phone"));
            editTextBirthdate.setText(jsonObject.getString("birthdate"));
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }
}
