/*
 * Posts the session's member id to the last-login address in the background and ignores the reply;
 * with no onPostExecute, it never touches the screen.
 */
package com.valtedor.world.task.profile;

import android.os.AsyncTask;

import com.valtedor.world.util.API;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Tells the server that the member is active; shows nothing.
 */
public class AsyncProfileRefresh extends AsyncTask<Void, Void, Void> {

    private SessionManager session;

    public AsyncProfileRefresh(SessionManager session) {
        this.session = session;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("id", session.getId()));
        // The reply is discarded, so a failed request shows nothing to the member.
        JSONParser.post(API.Profile.URL_UPDATE_LAST_LOGIN, nameValuePairs);
        return null;
    }
}
