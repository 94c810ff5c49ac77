/*
 * Stores session values in the app's default shared preferences, each under its own key: user,
 * social-account, match and share-history ids, plus a stake string.
 */
package com.valtedor.world.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManager {

	private SharedPreferences prefs;

	public SessionManager(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void setId(String id) {
		// commit writes the value synchronously before returning, so a later get sees it.
		prefs.edit().putString("id", id).commit();
	}
	
	public String getId() {
		// An unset id reads as the string 0, so callers cannot tell a stored 0 from no value.
		return prefs.getString("id", "0");
	}
	
	public void setFbId(String id) {
		prefs.edit().putString("fb_id", id).commit();
	}
	
	public String getFbId() {
		return prefs.getString("fb_id", "0");
	}

    public void setGpId(String id) {
        prefs.edit().putString("gp_id", id).commit();
    }
    
    public String getGpId() {
        return prefs.getString("gp_id", "0");
    }
	
	public void setMatchId(String matchId) {
		prefs.edit().putString("match_id", matchId).commit();
	}
	
	public String getMatchId() {
		return prefs.getString("match_id", "0");
	}
	
	public void setStake(String json) {
		prefs.edit().putString("stake", json).commit();
	}
	
	public String getStake() {
		// When nothing is stored, the fallback is a single-quoted JSON-like array holding one
		// record with status 0.
		return prefs.getString("stake", "[{'status':'0', 'description':'No record found!'}]");
	}
	
	public void setShareStakeHistoryId(String id) {
		prefs.edit().putString("share_history_id", id).commit();
	}
	
	public String getShareStakeHistoryId() {
		return prefs.getString("share_history_id", "0");
	}
}
