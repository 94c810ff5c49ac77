/*
 * Loads the pick options for the match id held in the session and lets the user choose the home or
 * away side. onPreExecute binds the views, shows the loading dialog and starts a profile refresh.
 * doInBackground fetches the JSON text into `result`, and onPostExecute fills the views from the
 * first array element. The home and away buttons each store a one-element JSON record in the
 * session, which AsyncStake later reads back, and then swap in StakeFragment.
 */
package com.valtedor.world.task;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.fragment.StakeFragment;
import com.valtedor.world.model.StakeModel;
import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs once per fragment view; every view field is assigned in onPreExecute and read in
 * onPostExecute, both on the UI thread.
 */
public class AsyncPickOption extends AsyncTask<Void, Void, Void> {

    private View v;
    /**
     * Supplies the FragmentManager that loadStakeFragment uses.
     */
    private FragmentActivity fragmentActivity;
    private MainActivity mainActivity;
    /**
     * Gives the match id for the request URL and the match and user ids written into each stored
     * pick record.
     */
    private SessionManager session;

    private PreLoaderDialog preLoaderDialog;

    private ImageButton imageButtonBack;
    private TextView textViewHome;
    private TextView textViewAway;
    private ImageView imageViewHomeFlag;
    private ImageView imageViewAwayFlag;
    private TextView textViewDate;
    private TextView textViewTime;
    private TextView textViewOdds;
    private Button buttonHome;
    private Button buttonAway;

    /**
     * Written by doInBackground and parsed by onPostExecute, which expects a JSON array with at
     * least one object.
     */
    private String result;

    public AsyncPickOption(View fragmentView, FragmentActivity activity, MainActivity mainActivity) {
        v = fragmentView;
        fragmentActivity = activity;
        this.mainActivity = mainActivity;
        session = new SessionManager(v.getContext());
        preLoaderDialog = new PreLoaderDialog(v.getContext());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Views are looked up here rather than in the constructor so they are ready before
        // onPostExecute writes to them.
        imageButtonBack = (ImageButton) v.findViewById(R.id.btn_back);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.selectItem(1);
            }
        });

        textViewHome = (TextView) v.findViewById(R.id.home);
        textViewAway = (TextView) v.findViewById(R.id.away);
        imageViewHomeFlag = (ImageView) v.findViewById(R.id.home_flag);
        imageViewAwayFlag = (ImageView) v.findViewById(R.id.away_flag);
        textViewDate = (TextView) v.findViewById(R.id.date);
        textViewTime = (TextView) v.findViewById(R.id.time);
        textViewOdds = (TextView) v.findViewById(R.id.odds);
        buttonHome = (Button) v.findViewById(R.id.btn_home);
        buttonAway = (Button) v.findViewById(R.id.btn_away);

        // The dialog is hidden at the end of onPostExecute, whether or not parsing succeeded.
        preLoaderDialog.show();
        // The profile refresh runs as its own task, and nothing here waits for it.
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // Only element 0 is used; a null or malformed result, or a missing key, lands in the
            // outer catch and shows a toast instead.
            JSONArray jsonArray = new JSONArray(result);
            final JSONObject jsonObject = jsonArray.getJSONObject(0);

            final StakeModel stake = new StakeModel();
            stake.setId(jsonObject.getString("id"));
            stake.setHome(jsonObject.getString("home_team"));
            stake.setAway(jsonObject.getString("away_team"));
            stake.setHomeFlag(jsonObject.getString("flagHome"));
            stake.setAwayFlag(jsonObject.getString("flagAway"));
            stake.setDate(jsonObject.getString("date_match"));
            // The "status" field is stored as the time and shown with a " WIB" suffix.
            stake.setTime(jsonObject.getString("status"));

            textViewHome.setText(stake.getHome());
            textViewAway.setText(stake.getAway());
            // The flag value is a file name appended to a fixed image path.
            String homeFlagUrl = "https://matchpicks.example/images/teamlogos/large-compressed/" + stake.getHomeFlag();
            String awayFlagUrl = "https://matchpicks.example/images/teamlogos/large-compressed/" + stake.getAwayFlag();
            ImageLoader.getInstance().displayImage(homeFlagUrl, imageViewHomeFlag);
            ImageLoader.getInstance().displayImage(awayFlagUrl, imageViewAwayFlag);
            textViewDate.setText(stake.getDate());
            textViewTime.setText(stake.getTime() + " WIB");
            // negative handicap values are shown as zero
            float homeHandicap = Float.parseFloat(jsonObject.getString("AH_home"));
            float awayHandicap = Float.parseFloat(jsonObject.getString("AH_away"));
            if(homeHandicap < 0){
                homeHandicap = 0;
            }
            if(awayHandicap < 0){
                awayHandicap = 0;
            }
            // For example, AH_home "-0.5" and AH_away "0.25" display as "0.0 : 0.25".
            textViewOdds.setText(homeHandicap+" : "+awayHandicap);

            // Builds the home pick as "no" 1, with hpoint and odds taken from the AH_home_ and
            // sxe_AH_odds_home_ keys, plus the session match and user ids and the parsed team
            // data.
            buttonHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        String json =
                            "[{\"no\": \"1\"," +
                            "\"han\": \"" + "Handicap" + "\"," +
                            "\"hpoint\": \"" + jsonObject.getString("AH_home_") + "\"," +
                            "\"at\": \"" + jsonObject.getString("sxe_AH_odds_home_") + "\"," +
                            "\"e\": \"" + session.getMatchId() + "\"," +
                            "\"u\": \"" + session.getId() + "\"," +
                            "\"i\": \"" + stake.getId() + "\"," +
                            "\"team\": \"" + stake.getHome() + "\"," +
                            "\"flag\": \"" + stake.getHomeFlag() + "\"," +
                            "\"date\": \"" + stake.getDate() + "\"," +
                            "\"time\": \"" + stake.getTime() + "\"}]";

                        // The record must be in the session before the fragment swap, because
                        // AsyncStake reads it through session.getStake() and posts its first seven
                        // fields.
                        session.setStake(json);
                        loadStakeFragment();
                    }catch (Exception e){
                        Toast toast = Toast.makeText(AsyncPickOption.this.v.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });

            // Mirrors the home button, but with "no" 2, the away keys and the away team and flag.
            buttonAway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    try {
                        String json =
                            "[{\"no\": \"2\"," +
                            "\"han\": \"" + "Handicap" + "\"," +
                            "\"hpoint\": \"" + jsonObject.getString("AH_away_") + "\"," +
                            "\"at\": \"" + jsonObject.getString("sxe_AH_odds_away_") + "\"," +
                            "\"e\": \"" + session.getMatchId() + "\"," +
                            "\"u\": \"" + session.getId() + "\"," +
                            "\"i\": \"" + stake.getId() + "\"," +
                            "\"team\": \"" + stake.getAway() + "\"," +
                            "\"flag\": \"" + stake.getAwayFlag() + "\"," +
                            "\"date\": \"" + stake.getDate() + "\"," +
                            "\"time\": \"" + stake.getTime() + "\"}]";

                        session.setStake(json);
                        loadStakeFragment();
                    }catch (Exception e){
                        Toast toast = Toast.makeText(AsyncPickOption.this.v.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });
        }catch (Exception e){
            Toast toast = Toast.makeText(v.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG);
            toast.show();
        }
        // This sits outside the try, so the dialog closes on both success and failure.
        preLoaderDialog.hide();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The match id comes from the session, so it must be set before execute() is called.
        String baseUrl = "https://matchpicks.example/v3/match/pick_option/" + session.getMatchId() + "?format=json";
        result = JSONParser.get(baseUrl);
        return null;
    }

    /**
     * Replaces the content frame with a new StakeFragment and adds it to the back stack under
     * "Stake", so back navigation returns to this screen.
     */
    private void loadStakeFragment(){
        FragmentManager fragmentManager = fragmentActivity.getFragmentManager();
        Fragment fragment = new StakeFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack("Stake")
                .commit();
    }

}
