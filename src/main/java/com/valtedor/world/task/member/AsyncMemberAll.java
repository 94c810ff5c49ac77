/*
 * Searches members by the keyword typed into the view and renders each result as a row with
 * follower counts, an avatar and a follow or unfollow button. onPreExecute runs on the UI thread,
 * reads the keyword and shows the loader. doInBackground posts the session id and keyword, parses
 * the reply into a JSON array and stores any exception. onPostExecute rethrows that exception or
 * builds the rows into the shared layout, then hides the loader. Each button starts the matching
 * follow request, clears the old rows and restarts this search on the same view.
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
import android.widget.Toast;

import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.PreLoaderDialog;
import com.valtedor.world.util.SessionManager;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncMemberAll extends AsyncTask<Void, Void, Void>{
	
	/**
	 * Root view that holds the keyword field and the row container; the click handlers reuse it to
	 * start a fresh search.
	 */
	private View view;
	private PreLoaderDialog preLoaderDialog;
	private SessionManager session;
	/**
	 * Parsed search results, written in doInBackground and read in onPostExecute; it stays null if
	 * the request or the parsing fails.
	 */
	private JSONArray array;
	/**
	 * Exception caught in doInBackground, kept so it can be reported on the UI thread rather than
	 * on the background one.
	 */
	private Exception error;
	private LinearLayout layout;
	/**
	 * Trimmed keyword captured before the background work starts, because doInBackground must not
	 * read views.
	 */
	private String keyword;
	
	public AsyncMemberAll(View view) {
		this.view = view;
		this.preLoaderDialog = new PreLoaderDialog(view.getContext());
		this.session = new SessionManager(view.getContext());
		this.layout = (LinearLayout) view.findViewById(R.id.layout);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Read here because this runs on the UI thread; a keyword made only of spaces becomes
		// empty after the trim.
		this.keyword = ((TextView) this.view.findViewById(R.id.text_keyword)).getText().toString().trim();
		this.preLoaderDialog.show();
		// The profile refresh is started alongside the search and is not waited on.
		new AsyncProfileRefresh(session).execute();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result); 
		
		try {
			// Rethrowing sends a background failure into the same catch as a parsing failure, so
			// both end in one toast.
			if (error != null) throw error;
			
			String colors[] = { "#111111", "#333333" };
			int colorCounter = 0;
			
			for(int x=0; x < array.length(); x++){
				JSONObject obj = array.getJSONObject(x);
				
				String avatarUrl = "https://sportsapp.example/assets/picture/"+obj.getString("picture");
				
				LayoutInflater inflater = LayoutInflater.from(this.view.getContext());
				LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_member_all_row, null);
				
				// colorCounter alternates the two shades, so rows 0, 1 and 2 get the first, the
				// second, then the first shade again.
				row.findViewById(R.id.row).setBackgroundColor(Color.parseColor(colors[colorCounter]));
				
				((TextView) row.findViewById(R.id.fullname)).setText(Html.fromHtml(obj.getString("fullname")));
				((TextView) row.findViewById(R.id.follower)).setText(Html.fromHtml(obj.getString("count_follower")) + " follower");
				((TextView) row.findViewById(R.id.following)).setText(Html.fromHtml(obj.getString("count_following")) + " following");
				
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(avatarUrl, ((ImageView) row.findViewById(R.id.avatar)));
				
				// A value of 1 selects the unfollow button below; any other integer, such as 0,
				// selects follow, and non-numeric text throws and stops the loop.
				int following = Integer.parseInt(Html.fromHtml(obj.getString("following")).toString().trim());
				// The parsed value is dropped, but a non-integer follower field still throws here
				// and ends the loop in the catch, so later rows are not added.
				Integer.parseInt(Html.fromHtml(obj.getString("follower")).toString().trim());
				
				// friend_pk is the only value the unfollow request takes, while follow also needs
				// the session user id and the member id.
				final String id = Html.fromHtml(obj.getString("friend_pk")).toString().trim();
				final String id_user = this.session.getId();
				final String id_friend = Html.fromHtml(obj.getString("id")).toString().trim();
								
				switch (following) {
				case 1:
					((Button) row.findViewById(R.id.btn_status)).setBackgroundResource(R.drawable.button_gray_round);
					((Button) row.findViewById(R.id.btn_status)).setText("unfollow");
					((Button) row.findViewById(R.id.btn_status)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The old rows are cleared before the new search appends its own;
							// without this every reload would add a second copy of the list. The
							// reload starts without waiting for the unfollow response.
							new AsyncMemberUnfollow(id).execute();
							((LinearLayout) view.findViewById(R.id.layout)).removeAllViewsInLayout();
							new AsyncMemberAll(view).execute();
						}
					});
					break;
				default:
					((Button) row.findViewById(R.id.btn_status)).setBackgroundResource(R.drawable.button_blue_round);
					((Button) row.findViewById(R.id.btn_status)).setText("follow");
					((Button) row.findViewById(R.id.btn_status)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Follow sends the pair key, the session user and this row's member
							// id, then clears and reloads the same way as unfollow.
							new AsyncMemberFollow(id, id_user, id_friend).execute();
							((LinearLayout) view.findViewById(R.id.layout)).removeAllViewsInLayout();
							new AsyncMemberAll(view).execute();
						}
					});
					break;
				}
				
				this.layout.addView(row);
				
				colorCounter++;
				// Wraps the index back to 0 after 1, so it always stays inside the two-entry
				// colors array.
				if(colorCounter > 1){
					colorCounter = 0;
				}
			}
			
		} catch (Exception e) {
			// Shown for any failure in the try, including a missing JSON key; rows added before
			// the failure stay in the layout.
			Toast.makeText(this.view.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
			Log.e("CATCH", e.getMessage());
		}
		
		// Outside the try, so the loader closes on success and on failure alike.
		this.preLoaderDialog.hide();
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		HttpClient httpClient = new DefaultHttpClient();
		try {
			
			String url="https://sportsapp.example/v3/member/search/format/json";
			
			// The session id and keyword travel as a URL-encoded form body, not in the path.
			HttpPost httpPost = new HttpPost(url);
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("id", this.session.getId()));
	        nameValuePairs.add(new BasicNameValuePair("keyword", this.keyword));
	        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse httpResponse = httpClient.execute(httpPost);
	        HttpEntity httpEntity = httpResponse.getEntity();
	        
	        InputStream is = httpEntity.getContent();           
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
	        StringBuilder sb = new StringBuilder();
	        String line = null;
        
	        // Each line is joined back with a newline; the JSON parser ignores that whitespace.
	        while ((line = reader.readLine()) != null) {
        		sb.append(line + "\n");
        	}
        
	        String json = sb.toString();
	        this.array = new JSONArray(json);
			
		} catch (Exception e) {
			// Stored rather than thrown so that onPostExecute can report it on the UI thread.
			error = e;
		} finally {
			// Runs on success and on failure, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
		
		return null;
	}

}
