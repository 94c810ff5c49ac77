/*
 * Hosts every screen in R.id.content_frame and keeps a navigation list over it that starts out
 * hidden. A screen's drawer button calls openDrawer to show the list. A tap on an entry hides the
 * list again and passes the entry's position to selectItem, which maps that number to a new
 * fragment and replaces whatever the frame held. selectItem is public, so code holding this
 * activity can also switch screens by number without going through the list.
 */
package com.valtedor.world;

import android.app.Fragment;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valtedor.world.fragment.HistoryFragment;
import com.valtedor.world.fragment.MatchListFragment;
import com.valtedor.world.fragment.MemberFragment;
import com.valtedor.world.fragment.content.CaraBermainanFragment;
import com.valtedor.world.fragment.content.FaqFragment;
import com.valtedor.world.fragment.content.PeraturanPermainanFragment;
import com.valtedor.world.fragment.content.RewardFragment;
import com.valtedor.world.fragment.content.TentangKamiFragment;
import com.valtedor.world.fragment.leaderboard.LeaderboardFragment;
import com.valtedor.world.fragment.profile.ProfileEditFragment;
import com.valtedor.world.fragment.profile.ProfileFragment;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The one activity: a content frame for the screens and a navigation list that stays hidden until
 * a screen's drawer button opens it.
 */
public class MainActivity extends FragmentActivity {

    /**
     * The drawer list; its visibility is the only drawer state, set to VISIBLE by openDrawer and
     * back to GONE by the item click.
     */
    private ListView listViewDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialised before any screen exists, because the screens' tasks call
        // ImageLoader.getInstance().displayImage, which fails on a loader that has no
        // configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Some click handlers call the server on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        listViewDrawer = (ListView) findViewById(R.id.left_drawer);
        listViewDrawer.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.menu)));
        listViewDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hidden before switching, so the list does not stay over the newly chosen screen.
                listViewDrawer.setVisibility(View.GONE);
                selectItem(position);
            }
        });

        // Only on a fresh start: after recreation the fragment manager restores the screen that
        // was showing, and a replace here would throw that screen away.
        if (savedInstanceState == null) {
            selectItem(1);
        }
    }

    public void openDrawer() {
        listViewDrawer.setVisibility(View.VISIBLE);
    }

    /**
     * Position 0 and any number without a case, negatives included, fall to the default and show
     * ProfileFragment, so selectItem(0) and selectItem(42) both show the profile. Each call builds
     * a new fragment, so choosing the screen already shown rebuilds it and starts its loading
     * again.
     */
    public void selectItem(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new MatchListFragment();
                break;
            case 2:
                fragment = new LeaderboardFragment();
                break;
            case 3:
                fragment = new HistoryFragment();
                break;
            case 4:
                fragment = new MemberFragment();
                break;
            case 5:
                fragment = new RewardFragment();
                break;
            case 6:
                fragment = new CaraBermainanFragment();
                break;
            case 7:
                fragment = new PeraturanPermainanFragment();
                break;
            case 8:
                fragment = new FaqFragment();
                break;
            case 9:
                fragment = new TentangKamiFragment();
                break;
            case 800:
                fragment = new ProfileEditFragment();
                break;
            default:
                fragment = new ProfileFragment();
                break;
        }
        // replace drops the frame's current fragment, and nothing is added to the back stack, so
        // Back leaves the activity rather than returning to the previous screen.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }
}
