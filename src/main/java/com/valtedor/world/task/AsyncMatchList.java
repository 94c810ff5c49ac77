/*
 * Downloads the signed-in user's match list on a background thread and then builds it on the UI
 * thread as league headers followed by one clickable row per match. The doInBackground method
 * posts the session id, parses the JSON array into MatchModel objects and stores them in matches,
 * or stores a thrown exception in error. onPostExecute reads that shared state, rethrowing error
 * or inflating views. The pick and statistics buttons on each row either open a fragment directly
 * or, for locked content, ask to buy it, check the balance and call a purchase endpoint first. The
 * session carries the chosen match id into the opened fragment.
 */
package com.valtedor.world.task;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.fragment.PickOptionFragment;
import com.valtedor.world.fragment.statistic.StatisticFragment;
import com.valtedor.world.model.MatchModel;
import com.valtedor.world.task.profile.AsyncProfileRefresh;
import com.valtedor.world.util.JSONParser;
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

/**
 * The AsyncTask type parameters are all Void, so results travel through the matches and error
 * fields rather than through return values.
 */
public class AsyncMatchList extends AsyncTask<Void, Void, Void> {
	private View view;
	private PreLoaderDialog preLoaderDialog;
	private FragmentActivity fragmentActivity;
	private MainActivity mainActivity;
	private SessionManager session;

	private LinearLayout layout;

	/**
	 * Filled only by doInBackground and read by index in onPostExecute and in the button listeners
	 * it creates.
	 */
	private ArrayList<MatchModel> matches;
	/**
	 * Holds whatever fetching or parsing threw, so onPostExecute can report it on the UI thread;
	 * entries parsed before the failure stay in matches but are never shown.
	 */
	private Exception error;

	/**
	 * The view must contain a LinearLayout with id layout, because every header and row is
	 * appended to it; the session and preloader both use the view's context.
	 */
	public AsyncMatchList(View v, FragmentActivity activity, MainActivity main) {
		this.view = v;
		this.fragmentActivity = activity;
		this.mainActivity = main;
		this.session = new SessionManager(view.getContext());
		this.preLoaderDialog = new PreLoaderDialog(view.getContext());

		this.layout = (LinearLayout) view.findViewById(R.id.layout);

		this.matches = new ArrayList<>();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Shown before the background work starts; the last line of onPostExecute hides it whether
		// rendering succeeded or threw.
		preLoaderDialog.show();
		// Starts a separate profile refresh task; nothing here waits for it or orders it against
		// this task.
		new AsyncProfileRefresh(this.session).execute();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		try {
			// Rethrowing sends a background failure to the catch below, so a toast with its
			// message appears and no rows are built.
			if (error != null) throw error;
			// colorCounter indexes both arrays at once; the second pair is used for rows whose
			// league is locked.
			String[] colors = {"#01698c", "#007aa3"};
			String[] colorsForNotAvailable = {"#556f78", "#73939e"};
			int colorCounter = 0;
			boolean firstRow = true;
			String leagueId = null;
			// A header is added whenever the league id differs from the previous row's, so
			// grouping relies on the server sending each league's matches together; leagues A, A,
			// B, A give three headers, A, B, A.
			for (int x = 0; x < matches.size(); x++) {
				// For the first match only: it sets leagueId and adds its header, and the check
				// below then finds equal ids and adds no second header.
				if (leagueId == null) {
					leagueId = matches.get(x).getLeagueId();

					LinearLayout header = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.fragment_match_list_header, null);

					String countryUrl = "https://matchapp.example/images/flags/" + matches.get(x).getCountry() + ".png";
					ImageLoader.getInstance().displayImage(countryUrl, (ImageView) header.findViewById(R.id.iv_country));

					((TextView) header.findViewById(R.id.header)).setText(matches.get(x).getLeagueName());
					// A league counts as locked when paid is "0" and cost parses to an integer
					// above zero; a non-numeric cost throws, ends the loop, and leaves earlier
					// rows on screen.
					if (matches.get(x).getPaid().equalsIgnoreCase("0") && Integer.parseInt(matches.get(x).getCost()) > 0) {
						header.findViewById(R.id.cost).setVisibility(View.VISIBLE);
						((TextView) header.findViewById(R.id.cost)).setText("BWPoin " + matches.get(x).getCostFormatted());
					} else {
						header.findViewById(R.id.cost).setVisibility(View.GONE);
						((TextView) header.findViewById(R.id.cost)).setText("");
					}

					layout.addView(header);
				}

				// Starts a new league group; the header is filled the same way as the first one.
				if (!leagueId.equals(matches.get(x).getLeagueId())) {
					leagueId = matches.get(x).getLeagueId();

					LinearLayout header = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.fragment_match_list_header, null);

					String countryUrl = "https://matchapp.example/images/flags/" + matches.get(x).getCountry() + ".png";
					ImageLoader.getInstance().displayImage(countryUrl, (ImageView) header.findViewById(R.id.iv_country));

					((TextView) header.findViewById(R.id.header)).setText(matches.get(x).getLeagueName());
					if (matches.get(x).getPaid().equalsIgnoreCase("0") && Integer.parseInt(matches.get(x).getCost()) > 0) {
						((TextView) header.findViewById(R.id.cost)).setText("BWPoin " + matches.get(x).getCostFormatted());
					} else {
						((TextView) header.findViewById(R.id.cost)).setText("");
					}

					layout.addView(header);
				}

				// Example: rows 0, 1, 2 get shade indexes 0, 1, 0, and the same index picks the
				// gray pair when the row is locked.
				String clr = colors[colorCounter];
				if (matches.get(x).getPaid().equalsIgnoreCase("0") && Integer.parseInt(matches.get(x).getCost()) > 0) {
					clr = colorsForNotAvailable[colorCounter];
				}

				// Only the first row uses the full layout with team logos
				final LinearLayout row;
				// firstRow is cleared after the very first row of the whole list, not per league,
				// so only one row uses the full layout and team logos.
				if (firstRow) {
					row = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.fragment_match_list_row_full, null);
					row.findViewById(R.id.row).setBackgroundColor(Color.parseColor(clr));

					((TextView) row.findViewById(R.id.home)).setText(matches.get(x).getHome());
					((TextView) row.findViewById(R.id.away)).setText(matches.get(x).getAway());
					((TextView) row.findViewById(R.id.date)).setText(matches.get(x).getDate());
					((TextView) row.findViewById(R.id.time)).setText(matches.get(x).getTime() + " WIB");
					((TextView) row.findViewById(R.id.match_id)).setText(matches.get(x).getMatchId());
					((TextView) row.findViewById(R.id.total_odds)).setText(matches.get(x).getTotalOdds());

					String homeUrl = "https://matchapp.example/images/teamlogos/large-compressed/" + matches.get(x).getHomeFlag();
					String awayUrl = "https://matchapp.example/images/teamlogos/large-compressed/" + matches.get(x).getAwayFlag();
					ImageLoader.getInstance().displayImage(homeUrl, (ImageView) row.findViewById(R.id.home_flag));
					ImageLoader.getInstance().displayImage(awayUrl, (ImageView) row.findViewById(R.id.away_flag));

					firstRow = false;
				} else {
					row = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.fragment_match_list_row, null);
					row.findViewById(R.id.row).setBackgroundColor(Color.parseColor(clr));

					((TextView) row.findViewById(R.id.home)).setText(matches.get(x).getHome());
					((TextView) row.findViewById(R.id.away)).setText(matches.get(x).getAway());
					((TextView) row.findViewById(R.id.date)).setText(matches.get(x).getDate());
					((TextView) row.findViewById(R.id.time)).setText(matches.get(x).getTime() + " WIB");
					((TextView) row.findViewById(R.id.match_id)).setText(matches.get(x).getMatchId());
					((TextView) row.findViewById(R.id.total_odds)).setText(matches.get(x).getTotalOdds());

				}

				// The loop index is copied into a final local so each listener reads its own match
				// when clicked.
				final int finalX = x;
				row.findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The lock test is repeated at click time against the same model that
						// coloured the row.
						if (matches.get(finalX).getPaid().equalsIgnoreCase("0") && Integer.parseInt(matches.get(finalX).getCost()) > 0) {
							String text = "Mohon Maaf, Anda tidak dapat melakukan permainan pada pertandingan ini. \n\n" +
									"Untuk melanjutkan permainan silahkan melakukan pembelian \n\"" + matches.get(finalX).getLeagueName() + "\" \n" +
									" seharga BWPoin " + matches.get(finalX).getCostFormatted();
							new AlertDialog.Builder(v.getContext())
									.setMessage(text)
									.setCancelable(true)
									.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// The preloader covers the balance check and purchase
											// request, and is hidden after them even when they
											// fail.
											preLoaderDialog.show();

											try{
												// The purchase endpoint is called only if
												// isBalanceSufficient approves the league's cost;
												// otherwise the insufficient-balance dialog appears.
												if (isBalanceSufficient(Integer.parseInt(matches.get(finalX).getCost()))) {
													String url = "https://matchapp.example/v3/league/paid/" + session.getId() + "/" + matches.get(finalX).getLeagueId() + "?format=json";
													String json = JSONParser.get(url);

													JSONArray jsonArray = new JSONArray(json);
													JSONObject jsonObject = jsonArray.getJSONObject(0);

													// Only a status of "1" in the first array element
													// opens the pick screen; any other status just
													// closes the preloader.
													if (jsonObject.getString("status").equalsIgnoreCase("1")) {
														// Match id and odds are read back from the row's own
														// text views, which were filled from this match's
														// model.
														String matchId = ((TextView) row.findViewById(R.id.match_id)).getText().toString();
														String totalOdds = ((TextView) row.findViewById(R.id.total_odds)).getText().toString();
														loadPickOptionFragment(matchId, totalOdds);
													}
												} else {
													messageBalanceInsufficient();
												}
											}catch (Exception e){
												// Network, JSON or number parsing errors from the
												// purchase flow all end up here as a long toast.
												CharSequence text = "Error: " + e.getMessage();
												int duration = Toast.LENGTH_LONG;

												Toast toast = Toast.makeText(view.getContext(), text, duration);
												toast.show();
											}

											preLoaderDialog.hide();
										}
									}).setNegativeButton("Tidak", null).show();
						} else {
							// Unlocked leagues skip the purchase prompt and go straight to the
							// odds check in loadPickOptionFragment.
							String matchId = ((TextView) row.findViewById(R.id.match_id)).getText().toString();
							String totalOdds = ((TextView) row.findViewById(R.id.total_odds)).getText().toString();
							loadPickOptionFragment(matchId, totalOdds);
						}
					}
				});

				// Stats "1" gets a blue button that opens statistics; any other value gets a gray
				// button that offers a purchase.
				int statsBackground = R.drawable.button_blue_round;
				if (!matches.get(x).getStats().equalsIgnoreCase("1")) {
					statsBackground = R.drawable.button_gray_round;
				}
				row.findViewById(R.id.btn_stats).setBackgroundResource(statsBackground);

				final String matchId = ((TextView) row.findViewById(R.id.match_id)).getText().toString();
				// stats must parse as an integer; a non-numeric value throws and stops rendering
				// at this row.
				switch (Integer.parseInt(matches.get(x).getStats())) {
					case 1:
						row.findViewById(R.id.btn_stats).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadStatisticFragment(matchId);
							}
						});

						break;
					default:
						row.findViewById(R.id.btn_stats).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Statistics always cost 10000, the same amount checked below,
								// independent of the match.
								String text = "Maaf, Anda tidak dapat melihat statistik. Untuk melanjutkan permainan silakan lakukan pembelian statistik ini sebesar \n" + "BWPoin 10,000";
								new AlertDialog.Builder(v.getContext())
										.setMessage(text)
										.setCancelable(true)
										.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {

												try{
													// Same flow as the league purchase: balance check,
													// then the paid endpoint, then the fragment only on
													// status "1".
													if (isBalanceSufficient(10000)) {
														String url = "https://matchapp.example/v3/statistics/paid/" + session.getId() + "/" + matchId + "?format=json";
														String json = JSONParser.get(url);

														JSONArray jsonArray = new JSONArray(json);
														JSONObject jsonObject = jsonArray.getJSONObject(0);

														if (jsonObject.getString("status").equalsIgnoreCase("1")) {
															loadStatisticFragment(matchId);
														}
													} else {
														messageBalanceInsufficient();
													}
												}
												catch (Exception e) {
													CharSequence text = "Error: " + e.getMessage();
													int duration = Toast.LENGTH_LONG;

													Toast toast = Toast.makeText(view.getContext(), text, duration);
													toast.show();
												}

											}
										}).setNegativeButton("Tidak", null).show();
							}
						});

						break;
				}

				// The row is appended after its header, so rows stay under the league header most
				// recently added.
				layout.addView(row);

				// Toggles between 0 and 1 so consecutive rows alternate shades across headers too.
				colorCounter++;
				if (colorCounter > 1) {
					colorCounter = 0;
				}
			}
		}catch (Exception e){
			CharSequence text = "Error: " + e.getMessage();
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(view.getContext(), text, duration);
			toast.show();
		}

		// Runs after both normal completion and the catch, so the preloader opened in onPreExecute
		// never stays up.
		preLoaderDialog.hide();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Void doInBackground(Void... params) {
		String url = "https://matchapp.example/v3/match/list/format/json";

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		List<NameValuePair> nameValuePairs;
		try {
			nameValuePairs = new ArrayList<>(1);
			// The session id is the only form field sent with the POST.
			nameValuePairs.add(new BasicNameValuePair("id", session.getId()));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpClient.execute(httpPost);

			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are rejoined with newlines; the JSON parser below ignores that whitespace.
				stringBuilder.append(line + "\n");
			}
			String result = stringBuilder.toString();

			// The body must be a top-level array; getString throws on any missing key, so one
			// incomplete object aborts the whole list.
			JSONArray jsonArray = new JSONArray(result);
			for (int x = 0; x < jsonArray.length(); x++) {
				JSONObject jsonObject = jsonArray.getJSONObject(x);
				MatchModel matchModel = new MatchModel();
				matchModel.setLeagueId(jsonObject.getString("LeagueId"));
				matchModel.setLeagueName(jsonObject.getString("LeagueName"));
				matchModel.setCountry(jsonObject.getString("Country"));

				matchModel.setMatchId(jsonObject.getString("mId"));
				matchModel.setDate(jsonObject.getString("Date"));
				matchModel.setTime(jsonObject.getString("Time"));
				matchModel.setTotalOdds(jsonObject.getString("totalOdds"));
				matchModel.setHome(jsonObject.getString("Home"));
				matchModel.setAway(jsonObject.getString("Away"));
				matchModel.setHomeId(jsonObject.getString("mHomeId"));
				matchModel.setAwayId(jsonObject.getString("mAwayId"));
				matchModel.setHomeFlag(jsonObject.getString("flagHome"));
				matchModel.setAwayFlag(jsonObject.getString("flagAway"));
				matchModel.setPaid(jsonObject.getString("paid"));
				matchModel.setCost(jsonObject.getString("cost"));
				matchModel.setCostFormatted(jsonObject.getString("costFormatted"));
				matchModel.setStats(jsonObject.getString("stats"));

				matches.add(matchModel);
			}
		} catch (Exception e) {
			// Stored rather than thrown so onPostExecute can show it on the UI thread.
			error = e;
		} finally {
			// Releases the client's connections whether the request succeeded or failed.
			httpClient.getConnectionManager().shutdown();
		}

		return null;
	}

	private void loadPickOptionFragment(String matchId, String totalOdds){

		// totalOdds must be an integer string; below 1 means no pick options, so a dialog is shown
		// instead of navigating.
		if (Integer.parseInt(totalOdds) < 1) {
			new AlertDialog.Builder(view.getContext())
					.setTitle(R.string.pick_option)
					.setMessage("Maaf, Pilihan Permainan belum tersedia untuk pertandingan ini.")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setNegativeButton(R.string.close, null)
					.show();
		} else {
			// The chosen match id is stored in the session before the fragment is created, since
			// no arguments are passed to it.
			session.setMatchId(matchId);
			FragmentManager fragmentManager = fragmentActivity.getFragmentManager();
			Fragment fragment = new PickOptionFragment();
			// Adding to the back stack lets the back button return to this list.
			fragmentManager.beginTransaction()
					.replace(R.id.content_frame, fragment)
					.addToBackStack("PickOption")
					.commit();
		}
	}

	/**
	 * Unlike loadPickOptionFragment, it does no availability check; callers decide whether
	 * statistics may be opened.
	 */
	private void loadStatisticFragment(String matchId) {
		session.setMatchId(matchId);

		FragmentManager fragmentManager = fragmentActivity.getFragmentManager();
		Fragment fragment = new StatisticFragment();
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, fragment)
				.addToBackStack("Statistic")
				.commit();
	}

	/**
	 * Example: cost 10000 with bwp 10000 gives false because the test is strictly greater; bwp
	 * 10001 gives true.
	 */
	private boolean isBalanceSufficient(int cost) {
		boolean sufficient = false;

		String url = "https://matchapp.example/v3/user/balance/" + session.getId() + "?format=json";
		// The balance is fetched before the cost check, so even a cost below 1 makes the request,
		// though it then returns true without reading it.
		String result = JSONParser.get(url);

		if (cost < 1) return true;

		// Any parse failure, including a missing or non-numeric bwp field, leaves sufficient false
		// and is swallowed.
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);

			int currentBwp = Integer.parseInt(jsonObject.getString("bwp"));
			if (currentBwp > cost) sufficient = true;
		} catch (Exception e) {
		}

		return sufficient;
	}

	/**
	 * Shown by both purchase flows when the balance check fails.
	 */
	private void messageBalanceInsufficient() {
		new AlertDialog.Builder(view.getContext())
				.setMessage("Mohon maaf, saldo Anda telah habis!")
				.setNegativeButton("Tutup", null)
				.show();
	}
}
