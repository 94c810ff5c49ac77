/*
 * Fetches one content page with a GET to the subclass's URL plus ?format=json, then puts the first
 * element's content field, rendered from HTML, into R.id.tv_content. A subclass supplies only the
 * URL, through the protected constructor. The loading dialog, the AsyncProfileRefresh start and
 * the error toast are common to every page.
 */
package com.valtedor.world.task.content;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a content page from its URL and shows its HTML body; each page names only its URL.
 */
public abstract class AsyncContent extends AsyncTask<Void, Void, Void> {

    private View view;
    private String url;
    private SessionManager session;
    private PreLoaderDialog preLoaderDialog;
    private String json;

    private TextView textViewContent;

    protected AsyncContent(View view, String url) {
        this.view = view;
        this.url = url;
        this.session = new SessionManager(view.getContext());
        this.preLoaderDialog = new PreLoaderDialog(view.getContext());

        // Looked up once, here, so the view passed in must already contain tv_content.
        this.textViewContent = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        preLoaderDialog.show();
        new AsyncProfileRefresh(session).execute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The query is appended as is, so the URL given must not already carry a query string.
        json = JSONParser.get(url + "?format=json");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            JSONObject jsonObject = new JSONArray(json).getJSONObject(0);
            textViewContent.setText(Html.fromHtml(jsonObject.getString("content")));
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        preLoaderDialog.hide();
    }
}
