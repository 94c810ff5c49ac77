/*
 * Builds the members screen: the header, then four buttons sharing one listener. The listener
 * empties R.id.layout and starts the task that belongs to the pressed button, so each press
 * replaces the previous list. AsyncMemberDefault fills the layout once when the view is created,
 * the same task btn_all starts.
 */
package com.valtedor.world.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncProfile;
import com.valtedor.world.task.member.AsyncMemberAll;
import com.valtedor.world.task.member.AsyncMemberDefault;
import com.valtedor.world.task.member.AsyncMemberFollower;
import com.valtedor.world.task.member.AsyncMemberFollowing;
import com.bolaworld.game.R;

/**
 * Members: the shared header, a search box and the All / Follower / Following lists, all filled
 * into the one R.id.layout of this view (All on open).
 */
public class MemberFragment extends Fragment {

    private ImageButton imageButtonDrawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // final because the shared listener captures it, both to find the layout and to hand the
        // view to each task.
        final View v = inflater.inflate(R.layout.fragment_member, container, false);
        initializeHeaderPanel(v);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                ((LinearLayout) v.findViewById(R.id.layout)).removeAllViews();
                // btn_all has no case of its own and falls to default, running AsyncMemberDefault
                // as on first load; btn_search runs AsyncMemberAll.
                switch (button.getId()) {
                    case R.id.btn_search:
                        new AsyncMemberAll(v).execute();
                        break;
                    case R.id.btn_follower:
                        new AsyncMemberFollower(v).execute();
                        break;
                    case R.id.btn_following:
                        new AsyncMemberFollowing(v).execute();
                        break;
                    default:
                        new AsyncMemberDefault(v).execute();
                        break;
                }
            }
        };
        v.findViewById(R.id.btn_search).setOnClickListener(listener);
        v.findViewById(R.id.btn_all).setOnClickListener(listener);
        v.findViewById(R.id.btn_follower).setOnClickListener(listener);
        v.findViewById(R.id.btn_following).setOnClickListener(listener);

        new AsyncMemberDefault(v).execute();
        return v;
    }

    private void initializeHeaderPanel(View v) {
        View view = v.findViewById(R.id.header);
        imageButtonDrawer = (ImageButton) view.findViewById(R.id.ib_drawer);
        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                ((MainActivity) getActivity()).openDrawer();
            }

        });
        new AsyncProfile(view).execute();
    }

}
