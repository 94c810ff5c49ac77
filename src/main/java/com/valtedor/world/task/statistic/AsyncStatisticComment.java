/*
 * Attaches the comment tab's send action. doInBackground does nothing, so execute() only serves to
 * run onPostExecute, which installs the click listener. Each click posts the member id, match id
 * and comment text, then toasts the reply's description. On success it also clears the box,
 * empties R.id.layout and starts AsyncStatisticCommentDisplay to list the comments again.
 */
package com.valtedor.world.task.statistic;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Wires the comment tab's send button: posts the typed comment, toasts the answer's description,
 * clears the box and reloads the comments.
 */
public class AsyncStatisticComment extends AsyncTask<Void, Void, Void> {

    private View view;
    private PreLoaderDialog preLoaderDialog;
    private SessionManager session;

    private EditText editTextComment;
    private Button buttonSend;

    public AsyncStatisticComment(View view) {
        this.view = view;
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());
        this.session = new SessionManager(view.getContext());

        this.editTextComment = (EditText) view.findViewById(R.id.et_comment);
        this.buttonSend = (Button) view.findViewById(R.id.btn_send);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Nothing is fetched; the work happens later, in the click listener set in onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // setOnClickListener replaces any earlier listener, so running this task again still
        // leaves one send action on the button.
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and hidden inside the same click, around the request and the
                // reload.
                preLoaderDialog.show();

                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                    nameValuePairs.add(new BasicNameValuePair("id", session.getId()));
                    nameValuePairs.add(new BasicNameValuePair("match_id", session.getMatchId()));
                    // The text is sent as typed, with no trimming. An empty box is sent as an
                    // empty comment.
                    nameValuePairs.add(new BasicNameValuePair("comment", editTextComment.getText().toString()));
                    String json = JSONParser.post(API.Statistics.URL_COMMENT_SAVE, nameValuePairs);

                    // Like the other tasks, this takes the first object of the reply array and
                    // reads its "description".
                    JSONObject jsonObject = new JSONArray(json).getJSONObject(0);
                    Toast.makeText(view.getContext(), jsonObject.getString("description"), Toast.LENGTH_LONG).show();

                    // Runs only on success. R.id.layout is emptied first because
                    // AsyncStatisticCommentDisplay appends rows to that same layout; without
                    // clearing, every old comment would appear twice.
                    editTextComment.setText("");
                    ((LinearLayout) view.findViewById(R.id.layout)).removeAllViews();
                    new AsyncStatisticCommentDisplay(view).execute();
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Reached after both paths, so the dialog closes either way.
                preLoaderDialog.hide();
            }
        });
    }
}
