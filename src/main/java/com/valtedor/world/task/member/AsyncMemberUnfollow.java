/*
 * Sends one unfollow request for a follow-pair key and discards the response.
 */
package com.valtedor.world.task.member;

import android.os.AsyncTask;

import com.valtedor.world.util.JSONParser;

public class AsyncMemberUnfollow extends AsyncTask<Void, Void, Void>{
	
	private String id = null;

	public AsyncMemberUnfollow(String id) {
		this.id = id;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Exceptions are swallowed with no log, so a failed unfollow leaves no trace.
		try {
			
			String url = "https://sportsapp.example/v3/member/unfollow/"+this.id+"?format=json";
			JSONParser.get(url);
			
		} catch (Exception e) {
		}
		return null;
	}

}
