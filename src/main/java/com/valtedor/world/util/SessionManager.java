package com.valtedor.world.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManager {

	private SharedPreferences prefs;

	public SessionManager(Context cntx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(cntx);
	}

	public void setId(String id) {
		prefs.edit().putString("id", id).commit();
	}
	
	public String getId() {
		String temp = prefs.getString("id", "0");
		return temp;
	}
	
	public void setFbId(String id) {
		prefs.edit().putString("fb_id", id).commit();
	}
	
	public String getFbId() {
		String temp = prefs.getString("fb_id", "0");
		return temp;
	}

    public void setGpId(String id) {
        prefs.edit().putString("gp_id", id).commit();
    }
    
    public String getGpId() {
        String temp = prefs.getString("gp_id", "0");
        return temp;
    }
	
	public void setMatchId(String matchId) {
		prefs.edit().putString("match_id", matchId).commit();
	}
	
	public String getMatchId() {
		String temp = prefs.getString("match_id", "0");
		return temp;
	}
	
	public void setStake(String json) {
		prefs.edit().putString("stake", json).commit();
	}
	
	public String getStake() {
		String temp = prefs.getString("stake", "[{'status':'0', 'description':'No record found!'}]");
		return temp;
	}
	
	public void setShareStakeHistoryId(String id) {
		prefs.edit().putString("share_history_id", id).commit();
	}
	
	public String getShareStakeHistoryId() {
		String temp = prefs.getString("share_history_id", "0");
		return temp;
	}
}
