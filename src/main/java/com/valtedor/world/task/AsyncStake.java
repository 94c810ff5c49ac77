/*
 * Shows the confirmation screen for the pick that AsyncPickOption stored in the session, and sends
 * the chosen stake amount. doInBackground posts the stored pick and keeps either the response text
 * or the exception. onPostExecute binds the views, and loadStakeSession turns the reply into
 * `stake`; if that succeeds, it fills the screen and wires the controls. The seek bar, the amount
 * field and the preset, minus and plus buttons stay in step through the one seek-bar listener,
 * steered by two one-shot flags. Submit asks for confirmation and then posts the amount in a
 * nested task.
 */
package com.valtedor.world.task;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.fragment.PickOptionFragment;
import com.valtedor.world.model.StakeModel;
import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance serves one fragment view; its fields are shared between the background step, the
 * UI callbacks and the control listeners.
 */
public class AsyncStake extends AsyncTask<Void, Void, Void> {

    private View v;
    private FragmentActivity fragmentActivity;
    private MainActivity mainActivity;
    private SessionManager session;

    private PreLoaderDialog preLoaderDialog;

    private ImageButton imageButtonBack;
    private ImageView imageViewFlag;
    private TextView textViewTeam;
    private TextView textViewDate;
    private TextView textViewTime;
    private TextView textViewHandicap;
    private Button buttonNormal;
    private Button buttonBig;
    private Button buttonAllIn;
    private SeekBar seekBar;
    private EditText editTextAmount;
    private TextView textViewAmount;
    private TextView textViewReturn;
    private TextView textViewTips;
    private Button buttonSubmit;
    private Button buttonMinus;
    private Button buttonPlus;

    /**
     * Sets both the lowest allowed stake and the step the seek bar snaps to.
     */
    final int MIN = 10000;
    /**
     * Set by the Enter key so the next seek-bar change uses the typed number rather than a rounded
     * progress value; cleared once used.
     */
    private boolean isFromEditText;
    /**
     * Set by minus and plus so the next seek-bar change keeps the exact progress rather than
     * rounding it; cleared once used.
     */
    private boolean isFromButton;
    private StakeModel stake;

    private JSONArray array;
    private JSONObject object;
    private String result;
    /**
     * Holds any failure from doInBackground; loadStakeSession rethrows it so it is reported on the
     * UI thread.
     */
    private Exception error;

    public AsyncStake(View fragmentView, FragmentActivity activity, MainActivity mainActivity) {
        v = fragmentView;
        fragmentActivity = activity;
        this.mainActivity = mainActivity;
        session = new SessionManager(v.getContext());
        preLoaderDialog = new PreLoaderDialog(v.getContext());
        isFromEditText = false;
        isFromButton = false;
        stake = new StakeModel();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is hidden in onPostExecute on both branches.
        preLoaderDialog.show();
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The views must be bound before loadStakeSession runs, because the later setText calls
        // and listeners use them.
        initialize();
        boolean success = loadStakeSession();

        // On failure only the dialog is closed; loadStakeSession has already shown a toast or
        // switched screens.
        if(success == false){
            preLoaderDialog.hide();
        }else{
            String flagUrl = "https://matchpicks.example/images/teamlogos/large-compressed/" + stake.getFlag();
            ImageLoader.getInstance().displayImage(flagUrl, imageViewFlag);
            textViewTeam.setText(Html.fromHtml(stake.getTeam()));
            textViewDate.setText(Html.fromHtml(stake.getDate()));
            textViewTime.setText(Html.fromHtml(stake.getTime()) + " WIB");
            textViewHandicap.setText(Html.fromHtml(stake.getHpoint()));

            // setSeekbar moves the bar to at least MIN before it registers its listener, so no
            // callback fills the text yet; the next lines fill the field and labels with MIN by
            // hand.
            setButtonStake();
            setEditTextAmountEvent();
            setSeekbar();
            editTextAmount.setText("" + MIN);
            // The pattern adds the literal prefix "BWPoin " and groups digits by three, so 10000
            // becomes "BWPoin 10,000", using the locale's grouping separator.
            String amount = new DecimalFormat("BWPoin ##,###").format(MIN);
            textViewAmount.setText(amount);
            textViewReturn.setText(amount);

            String tips = stake.getTips();
            // Backslashes are stripped first, such as the escapes that JSON text places before
            // slashes, and then the paragraphs are rendered.
            textViewTips.setText(Html.fromHtml(tips.replace("\\", "")));

            preLoaderDialog.hide();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpClient httpClient = new DefaultHttpClient();
        try {

            // Reads the record that AsyncPickOption's buttons stored; without it the JSONArray
            // constructor throws and the failure is kept in `error`.
            String stakeJson = session.getStake();
            JSONArray arrayStake = new JSONArray(stakeJson);
            JSONObject objectStake = arrayStake.getJSONObject(0);

            String baseUrl = "https://matchpicks.example/v3/match/stake/format/json";
            HttpPost httpPost = new HttpPost(baseUrl);

            // The stored "no" is sent as "pick", and the other six keys keep their names; team,
            // flag, date and time stay behind.
            List<NameValuePair> paired = new ArrayList<NameValuePair>(7);
            paired.add(new BasicNameValuePair("pick", objectStake.getString("no")));
            paired.add(new BasicNameValuePair("han", objectStake.getString("han")));
            paired.add(new BasicNameValuePair("hpoint", objectStake.getString("hpoint")));
            paired.add(new BasicNameValuePair("at", objectStake.getString("at")));
            paired.add(new BasicNameValuePair("e", objectStake.getString("e")));
            paired.add(new BasicNameValuePair("u", objectStake.getString("u")));
            paired.add(new BasicNameValuePair("i", objectStake.getString("i")));

            httpPost.setEntity(new UrlEncodedFormEntity(paired));

            // The whole body is read line by line into one string, and each line ends with a
            // newline.
            InputStream inputStream = httpClient.execute(httpPost).getEntity().getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);

            StringBuilder stringBuilder = new StringBuilder();

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }

            result = stringBuilder.toString();
        } catch (Exception e) {
            error = e;
        } finally {
            // Shutting down in finally frees the connection whether the request succeeded or
            // threw.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Binds every view and sets the back button, which replaces the content frame with a new
     * PickOptionFragment rather than popping the back stack.
     */
    private void initialize(){
        imageButtonBack = (ImageButton) v.findViewById(R.id.btn_back);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = fragmentActivity.getFragmentManager();
                Fragment fragment = new PickOptionFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment)
                        .addToBackStack("PickOption")
                        .commit();
            }
        });

        imageViewFlag = (ImageView) v.findViewById(R.id.flag);
        textViewTeam = (TextView) v.findViewById(R.id.team);
        textViewDate = (TextView) v.findViewById(R.id.date);
        textViewTime = (TextView) v.findViewById(R.id.time);
        textViewHandicap = (TextView) v.findViewById(R.id.handicap);
        buttonNormal = (Button) v.findViewById(R.id.btn_normal);
        buttonBig = (Button) v.findViewById(R.id.btn_big);
        buttonAllIn = (Button) v.findViewById(R.id.btn_all_in);
        seekBar = (SeekBar) v.findViewById(R.id.seekBar);
        editTextAmount = (EditText) v.findViewById(R.id.amount);
        textViewAmount = (TextView) v.findViewById(R.id.tv_amount);
        textViewReturn = (TextView) v.findViewById(R.id.tv_return);
        textViewTips = (TextView) v.findViewById(R.id.tips);
        buttonSubmit = (Button) v.findViewById(R.id.btn_submit);
        buttonMinus = (Button) v.findViewById(R.id.btn_minus);
        buttonPlus = (Button) v.findViewById(R.id.btn_plus);
    }

    /**
     * Returns true only when a normal stake record was parsed into `stake`. A stored network
     * error, bad JSON or a missing key gives a toast and false, and a status/description reply
     * gives navigation and false.
     */
    private boolean loadStakeSession(){

        boolean loaded = false;

        try {

            // Throwing the saved exception sends network failures through the same catch and toast
            // as parse errors.
            if (error != null) throw error;
            array = new JSONArray(result);
            object = array.getJSONObject(0);

            // A reply carrying both keys is a server message: screen item 3 is selected and the
            // description is shown instead of the form.
            if(object.has("status") && object.has("description")){
                mainActivity.selectItem(3);
                Toast.makeText(v.getContext(), object.getString("description"), Toast.LENGTH_LONG).show();
            }else{
                stake.setNo(object.getString("pick"));
                stake.setDate(object.getString("e_date"));
                stake.setTime(object.getString("e_time"));
                stake.setTeam(object.getString("teampick"));
                // The server sends an image id, and the ".png" suffix makes it the file name used
                // in the flag URL.
                stake.setFlag(object.getString("pictureId") + ".png");
                stake.setHpoint(object.getString("hpoint"));
                stake.setHan(object.getString("han"));
                stake.setAt(object.getString("at"));
                stake.setE(object.getString("e"));
                stake.setU(session.getId());

                stake.setAllInValue(object.getString("all_in_val"));
                // The balance later becomes the seek-bar maximum, so it has to be integer text for
                // setSeekbar and setButtonStake to parse.
                stake.setBalance(object.getString("BalUser"));

                // set tips in here
                String tips = object.getJSONArray("Tips").toString();
                tips = tips.replace("[\"", "<p>");
                tips = tips.replace("\",", "</p>,");
                tips = tips.replace(",\"", "<p>");
                tips = tips.replace("\"]", "</p>");
                stake.setTips(tips);

                loaded = true;
            }

        }catch (Exception e){
            Toast.makeText(v.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return loaded;
    }

    /**
     * Called once from onPostExecute and again on every focus change of the amount field, and each
     * call registers a new listener that replaces the old one.
     */
    private void setSeekbar(){
        final int MAX = Integer.parseInt(stake.getBalance());

        seekBar.setMax(MAX);
        // A bar already above MIN keeps its position; a lower one is raised to MIN.
        seekBar.setProgress(Math.max(MIN, seekBar.getProgress()));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try{
                    // Snaps to the nearest multiple of MIN, for example progress 134000 gives
                    // round(13.4) = 13, so 130000.
                    int stakeAmount = Math.round((float) progress / MIN) * MIN;

                    if(isFromEditText){
                        stakeAmount = Integer.parseInt(editTextAmount.getText().toString());
                        isFromEditText = false;
                    }

                    if(isFromButton){
                        stakeAmount = progress;
                        isFromButton = false;
                    }

                    // The clamps keep the amount in [MIN, MAX]. If the balance is below MIN, the
                    // MAX check runs second and wins.
                    if(stakeAmount < MIN){
                        stakeAmount = MIN;
                    }
                    if(stakeAmount > MAX){
                        stakeAmount = MAX;
                    }
                    // Lets the full balance be staked even when it is not a multiple of MIN, for
                    // example a balance of 123456 at full travel gives 123456 instead of 120000.
                    if(progress == MAX){
                        stakeAmount = MAX;
                    }

                    // Writes the snapped value back to the bar; because that value is already a
                    // multiple of MIN or is MAX, a second pass through this listener gives the
                    // same amount.
                    seekBar.setProgress(stakeAmount);

                    String amount = new DecimalFormat("BWPoin ##,###").format(stakeAmount);
                    editTextAmount.setText("" + stakeAmount);
                    textViewAmount.setText(amount);
                    textViewReturn.setText(amount);

                }catch (Exception e){
                    String amount = new DecimalFormat("BWPoin ##,###").format(MIN);
                    editTextAmount.setText("" + MIN);
                    textViewAmount.setText(amount);
                    textViewReturn.setText(amount);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Focus changes re-run setSeekbar, and Enter pushes the typed number into the bar, where the
     * listener clamps it and echoes it back to the field.
     */
    private void setEditTextAmountEvent(){
        editTextAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setSeekbar();
            }
        });

        editTextAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // The flag is set before setProgress so that the callback this triggers uses
                    // the typed value unrounded.
                    isFromEditText = true;
                    try{
                        int value = Integer.parseInt(editTextAmount.getText().toString());
                        seekBar.setProgress(value);
                    }catch (Exception e){
                        String amount = new DecimalFormat("BWPoin ##,###").format(MIN);
                        editTextAmount.setText("" + MIN);
                        textViewAmount.setText(amount);
                        textViewReturn.setText(amount);
                        seekBar.setProgress(MIN);
                    }
                }

                // Returning false leaves the key unconsumed, so the field still handles Enter
                // itself.
                return false;
            }
        });
    }

    /**
     * Wires the presets, the steppers and submit, and takes the all-in limit from the balance at
     * wiring time.
     */
    private void setButtonStake(){
        final int MAX = Integer.parseInt(stake.getBalance());

        buttonNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going to 0 first makes the preset a real change even when the bar already sits
                // there, so the listener runs and refreshes the text.
                seekBar.setProgress(0);
                seekBar.setProgress(100000);
            }
        });

        buttonBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setProgress(0);
                seekBar.setProgress(250000);
            }
        });

        buttonAllIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setProgress(0);
                // All-in uses the whole balance, which the listener keeps because progress equals
                // MAX.
                seekBar.setProgress(MAX);
            }
        });

        buttonMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    int stakeAmount = Integer.parseInt(editTextAmount.getText().toString());
                    // For example, 25000 becomes 15000 and is kept as is through isFromButton,
                    // where rounding would have given 20000; a result below MIN is raised to MIN
                    // by the listener.
                    stakeAmount = stakeAmount - MIN;
                    isFromButton = true;
                    seekBar.setProgress(stakeAmount);
                }catch (Exception e){
                    String amount = new DecimalFormat("BWPoin ##,###").format(MIN);
                    editTextAmount.setText("" + MIN);
                    textViewAmount.setText(amount);
                    textViewReturn.setText(amount);
                    seekBar.setProgress(MIN);
                }
            }
        });

        buttonPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    int stakeAmount = Integer.parseInt(editTextAmount.getText().toString());
                    // The bar caps progress at its maximum, and the listener then keeps MAX.
                    stakeAmount = stakeAmount + MIN;
                    isFromButton = true;
                    seekBar.setProgress(stakeAmount);
                }catch (Exception e){
                    String amount = new DecimalFormat("BWPoin ##,###").format(MIN);
                    editTextAmount.setText("" + MIN);
                    textViewAmount.setText(amount);
                    textViewReturn.setText(amount);
                    seekBar.setProgress(MIN);
                }
            }
        });

        // Nothing is sent until the user confirms; the negative button only closes the dialog.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());

                alertDialogBuilder.setMessage("Apakah Anda yakin dengan pilihan ini?").setCancelable(true).setPositiveButton("Ya", new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog, int which) {

                        preLoaderDialog.show();

                        // The amount is read as raw text when the user confirms, so it is whatever
                        // the field shows at that moment.
                        final String amount = editTextAmount.getText().toString();
                        new AsyncTask<Void, Void, String>() {
                            private Exception error;

                            @Override
                            protected String doInBackground(Void... voids) {
                                HttpClient httpClient = new DefaultHttpClient();
                                try{

                                    String baseUrl = "https://matchpicks.example/v3/match/push/format/json";
                                    HttpPost httpPost = new HttpPost(baseUrl);

                                    // Sends the pick, the handicap type, the amount and the event,
                                    // odds and user values parsed in loadStakeSession.
                                    List<NameValuePair> paired = new ArrayList<NameValuePair>(6);
                                    paired.add(new BasicNameValuePair("pick", stake.getNo()));
                                    paired.add(new BasicNameValuePair("type", stake.getHan()));
                                    paired.add(new BasicNameValuePair("stake", amount));
                                    paired.add(new BasicNameValuePair("e", stake.getE()));
                                    paired.add(new BasicNameValuePair("at", stake.getAt()));
                                    paired.add(new BasicNameValuePair("u", stake.getU()));

                                    Log.e("PAIRED", paired.toString());

                                    httpPost.setEntity(new UrlEncodedFormEntity(paired));

                                    InputStream inputStream = httpClient.execute(httpPost).getEntity().getContent();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);

                                    StringBuilder stringBuilder = new StringBuilder();

                                    String line = null;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line + "\n");
                                    }

                                    // Returns the body text; on failure null is returned and the
                                    // exception is kept in this task's own error field.
                                    return stringBuilder.toString();
                                }catch(Exception e){
                                    error = e;
                                    return null;
                                }finally{
                                    httpClient.getConnectionManager().shutdown();
                                }
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                try{
                                    // A saved request error is rethrown so that it reaches the
                                    // same toast as a bad reply.
                                    if (error != null) throw error;
                                    Log.e("SB ", result);
                                    JSONArray array = new JSONArray(result);
                                    JSONObject object = array.getJSONObject(0);

                                    Toast toast = Toast.makeText(v.getContext(), object.getString("description"), Toast.LENGTH_LONG);
                                    toast.show();

                                }catch(Exception e){
                                    Toast toast = Toast.makeText(v.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG);
                                    toast.show();
                                    Log.e("------", "------------------------( " + e.getMessage());
                                }

                                // The dialog closes and screen item 3 is selected whether the
                                // request succeeded or failed.
                                preLoaderDialog.hide();

                                mainActivity.selectItem(3);
                            }
                        }.execute();
                    }
                });
                alertDialogBuilder.setNegativeButton("Tidak", null);

                alertDialogBuilder.show();
            }
        });
    }

}
