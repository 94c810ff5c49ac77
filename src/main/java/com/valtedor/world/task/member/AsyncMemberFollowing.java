/*
 * Loads the members the signed-in user follows and renders each as a row with counts, an avatar
 * and a follow or unfollow button. The background step fetches the list by session id and parses
 * it into array. onPostExecute builds the rows into the view's layout and hides the loader. This
 * task keeps no error field, so a failed fetch only leaves array null for onPostExecute. Button
 * clicks send the follow change, clear the rows and reload this same list.
 */
package com.valtedor.world.task.member;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.JSONParser;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncMemberFollowing extends AsyncTask<Void, Void, Void>{
	
	private View view;
	private PreLoaderDialog preLoaderDialog;
	private SessionManager session;
	/**
	 * Stays null if the fetch or the parse fails, since this task keeps no separate error.
	 */
	private JSONArray array;
	private LinearLayout layout;

	public AsyncMemberFollowing(View view) {
		this.view = view;
		this.preLoaderDialog = new PreLoaderDialog(view.getContext());
		this.session = new SessionManager(view.getContext());
		this.layout = (LinearLayout) view.findViewById(R.id.layout);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.preLoaderDialog.show();
		// Runs alongside the fetch and is not awaited.
		new AsyncProfileRefresh(session).execute();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result); 
		
		try {
			
			String colors[] = { "#111111", "#333333" };
			int colorCounter = 0;
			
			// When array is null, the length call throws, so a failed fetch also ends in the catch
			// below.
			for(int x=0; x < array.length(); x++){
				JSONObject obj = array.getJSONObject(x);
				
				String avatarUrl = "https://sportsapp.example/assets/picture/"+obj.getString("picture");
				
				LayoutInflater inflater = LayoutInflater.from(this.view.getContext());
				LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_member_following_row, null);
				
				// colorCounter toggles between 0 and 1 to alternate the row shades.
				row.findViewById(R.id.row).setBackgroundColor(Color.parseColor(colors[colorCounter]));
				
				((TextView) row.findViewById(R.id.fullname)).setText(Html.fromHtml(obj.getString("fullname")));
				((TextView) row.findViewById(R.id.follower)).setText(Html.fromHtml(obj.getString("count_follower")) + " follower");
				((TextView) row.findViewById(R.id.following)).setText(Html.fromHtml(obj.getString("count_following")) + " following");
				
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(avatarUrl, ((ImageView) row.findViewById(R.id.avatar)));
				
				// 1 gives unfollow and any other integer gives follow; non-numeric text throws.
				int following = Integer.parseInt(Html.fromHtml(obj.getString("following")).toString().trim());
				// The value is dropped, but a non-integer follower field still throws and stops
				// the loop.
				Integer.parseInt(Html.fromHtml(obj.getString("follower")).toString().trim());
				
				final String id = Html.fromHtml(obj.getString("friend_pk")).toString().trim();
				final String id_user = this.session.getId();
				final String id_friend = Html.fromHtml(obj.getString("id")).toString().trim();
								
				switch (following) {
				case 1:
					row.findViewById(R.id.btn_status).setBackgroundResource(R.drawable.button_gray_round);
					((Button) row.findViewById(R.id.btn_status)).setText("unfollow");
					row.findViewById(R.id.btn_status).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Unfollows by pair key, clears the rows and reloads this following
							// list without waiting for the request.
							new AsyncMemberUnfollow(id).execute();
							((LinearLayout) view.findViewById(R.id.layout)).removeAllViewsInLayout();
							new AsyncMemberFollowing(view).execute();
						}
					});
					break;
				default:
					row.findViewById(R.id.btn_status).setBackgroundResource(R.drawable.button_blue_round);
					((Button) row.findViewById(R.id.btn_status)).setText("follow");
					row.findViewById(R.id.btn_status).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Follow needs the pair key, the session user and the member id; the
							// same clear and reload follows.
							new AsyncMemberFollow(id, id_user, id_friend).execute();
							((LinearLayout) view.findViewById(R.id.layout)).removeAllViewsInLayout();
							new AsyncMemberFollowing(view).execute();
						}
					});
					break;
				}
				
				this.layout.addView(row);
				
				colorCounter++;
				if(colorCounter > 1){
					colorCounter = 0;
				}
			}
			
		} catch (Exception e) {
			// Only logged; the user sees no message.
			Log.e("Error", e.getMessage());
		}
		
		// Hidden after success or failure alike.
		this.preLoaderDialog.hide();
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		try {
			
			// The session id in the path selects whose followed members come back.
			final String url = "https://sportsapp.example/v3/user/following/"+this.session.getId()+"?format=json";
			String json = JSONParser.get(url);
			this.array = new JSONArray(json);
			
		} catch (Exception e) {
			// Only logged; array is left null for onPostExecute.
			Log.e("BACK", e.getMessage());
		}
		
		return null;
	}

}
