package com.valtedor.world.task;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the shared header (the view with id header) with the member's name, avatar and balance.
 */
public class AsyncProfile extends AsyncTask<Void, Void, Void> {

    private View header;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    private String json;

    private TextView textViewName;
    private TextView textViewBalance;
    private ImageView imageViewAvatar;

    public AsyncProfile(View header) {
        this.header = header;
        this.session = new SessionManager(header.getContext());
        this.preLoaderDialog = new PreLoaderDialog(header.getContext());

        this.textViewName = (TextView) header.findViewById(R.id.name);
        this.textViewBalance = (TextView) header.findViewById(R.id.balance);
        this.imageViewAvatar = (ImageView) header.findViewById(R.id.avatar);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        preLoaderDialog.show();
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
            textViewBalance.setText(API.Currency.credit + " "
                    + new DecimalFormat("##,###").format(Integer.parseInt(jsonObject.getString("bwp"))));
            ImageLoader.getInstance().displayImage(API.URL_AVATAR + jsonObject.getString("picture"), imageViewAvatar);
        } catch (Exception e) {
            Toast.makeText(header.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }
}
