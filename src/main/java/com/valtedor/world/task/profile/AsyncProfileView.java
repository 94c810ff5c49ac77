package com.valtedor.world.task.profile;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.util.API;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the profile screen with the member's name, email, phone, birthdate and avatar.
 */
public class AsyncProfileView extends AsyncTask<Void, Void, Void> {

    private View view;
    private SessionManager session;
    private PreLoaderDialog preLoaderDialog;
    private String json;

    private TextView textViewName;
    private TextView textViewEmail;
    private TextView textViewPhone;
    private TextView textViewBirthdate;
    private ImageView imageViewAvatar;

    public AsyncProfileView(View view) {
        this.view = view;
        this.session = new SessionManager(view.getContext());
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());

        this.textViewName = (TextView) view.findViewById(R.id.name);
        this.textViewEmail = (TextView) view.findViewById(R.id.email);
        this.textViewPhone = (TextView) view.findViewById(R.id.phone);
        this.textViewBirthdate = (TextView) view.findViewById(R.id.birthdate);
        this.imageViewAvatar = (ImageView) view.findViewById(R.id.avatar);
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

            textViewName.setText(Html.fromHtml(jsonObject.getString("fullname")));
            textViewEmail.setText(jsonObject.getString("email"));
            textViewPhone.setText(jsonObject.getString("phone"));
            textViewBirthdate.setText(jsonObject.getString("birthdate"));
            ImageLoader.getInstance().displayImage(API.URL_AVATAR + jsonObject.getString("picture"), imageViewAvatar);
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }
}
