/*
 * Sends one follow request built from the pair key, the user id and the friend id, and ignores the
 * response body.
 */
package com.valtedor.world.task.member;

import android.os.AsyncTask;
import android.util.Log;

import com.valtedor.world.util.JSONParser;

public class AsyncMemberFollow extends AsyncTask<Void, Void, Void>{
	
	private String id = null;
	private String id_user = null;
	private String id_friend = null;

	public AsyncMemberFollow(String id, String id_user, String id_friend) {
		this.id = id;
		this.id_user = id_user;
		this.id_friend = id_friend;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			
			// The three ids go into the path in this fixed order; a null id would appear as the
			// text "null".
			String url = "https://sportsapp.example/v3/member/follow/"+this.id+"/"+this.id_user+"/"+this.id_friend+"?format=json";
			Log.e("URL", url);
			JSONParser.get(url);
			
		} catch (Exception e) {
			// Failures are only logged, so the caller never learns whether the follow succeeded.
			Log.e("Error", e.getMessage());
		}
		return null;
	}

}
