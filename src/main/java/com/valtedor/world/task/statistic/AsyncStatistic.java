/*
 * Loads one match's summary for the statistics screen. The constructor looks up every target view
 * once, so it must be given the inflated statistics layout. onPreExecute attaches the back button
 * and shows the dialog. doInBackground fetches the match named by the session's match id, and
 * onPostExecute fills the names, date, time and both logos from the first object of the reply. Any
 * failure is shown as an "Error: " toast, and the dialog is hidden in every case.
 */
package com.valtedor.world.task.statistic;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.API;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the statistics screen's match summary (teams, logos, date, time) and wires its back button
 * to the match list.
 */
public class AsyncStatistic extends AsyncTask<Void, Void, Void> {

    private View view;
    private MainActivity mainActivity;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;
    /**
     * The reply text. The background step writes it, and onPostExecute reads it.
     */
    private String json;

    private ImageButton imageButtonBack;
    private TextView textViewHome;
    private TextView textViewAway;
    private TextView textViewDate;
    private TextView textViewTime;
    private ImageView imageViewHomeFlag;
    private ImageView imageViewAwayFlag;

    public AsyncStatistic(View view, FragmentActivity fragmentActivity, MainActivity mainActivity) {
        this.view = view;
        this.mainActivity = mainActivity;
        this.session = new SessionManager(view.getContext());
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());

        // These lookups return null if the view passed in lacks these ids. A null would surface
        // here for the back button and inside onPostExecute for the other fields.
        this.imageButtonBack = (ImageButton) view.findViewById(R.id.btn_back);
        this.textViewHome = (TextView) view.findViewById(R.id.home);
        this.textViewAway = (TextView) view.findViewById(R.id.away);
        this.textViewDate = (TextView) view.findViewById(R.id.date);
        this.textViewTime = (TextView) view.findViewById(R.id.time);
        this.imageViewHomeFlag = (ImageView) view.findViewById(R.id.home_flag);
        this.imageViewAwayFlag = (ImageView) view.findViewById(R.id.away_flag);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 1 of the activity's menu; MatchTest also uses selectItem(1) to return
                // to the match list.
                mainActivity.selectItem(1);
            }
        });

        preLoaderDialog.show();
        // Started separately and not awaited, as in the other screen tasks.
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // For match id 102 the address is API.Match.URL_STATISTIC + "102?format=json".
        json = JSONParser.get(API.Match.URL_STATISTIC + session.getMatchId() + "?format=json");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            // Only the first element of the array is used; an empty array throws and shows the
            // error toast.
            JSONObject jsonObject = new JSONArray(json).getJSONObject(0);

            textViewHome.setText(jsonObject.getString("Home"));
            textViewAway.setText(jsonObject.getString("Away"));
            textViewDate.setText(jsonObject.getString("Date"));
            // " WIB" is appended to the server's time, so "19:00" shows as "19:00 WIB".
            textViewTime.setText(jsonObject.getString("Time") + " WIB");
            // Each logo address is API.URL_TEAM_LOGO followed by the flag value. The loader
            // fetches both images after this method returns.
            ImageLoader.getInstance().displayImage(API.URL_TEAM_LOGO + jsonObject.getString("flagHome"), imageViewHomeFlag);
            ImageLoader.getInstance().displayImage(API.URL_TEAM_LOGO + jsonObject.getString("flagAway"), imageViewAwayFlag);
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Runs after both the success and the error path.
        preLoaderDialog.hide();
    }
}
