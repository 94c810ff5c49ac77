/*
 * Shows the user's profile: it inflates the layout, wires the header and edit buttons, then starts
 * a task on the view to fill it. The drawer button opens MainActivity's drawer, both edit controls
 * pass 800 to MainActivity.selectItem, and the chat button opens a fixed chat address in a
 * browser. Every handler casts getActivity() to MainActivity, so the fragment works only inside
 * that activity.
 */
package com.valtedor.world.fragment.profile;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.profile.AsyncProfileView;
import com.bolaworld.game.R;

public class ProfileFragment extends Fragment {
    private ImageButton imageButtonDrawer;
    private ImageButton imageButtonEdit;
    private ImageButton imageButtonLiveChat;
    private Button buttonEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Views are wired before the fill task starts and before the view is handed back to the
        // framework.
        initialize(view);

        // The task starts on each view creation, so coming back to this screen reloads the
        // profile.
        new AsyncProfileView(view).execute();

        Toast.makeText(view.getContext(), R.string.profile, Toast.LENGTH_SHORT).show();

        return view;
    }

    private void initialize(View view) {
        imageButtonDrawer = (ImageButton) view.findViewById(R.id.ib_drawer);
        // ib_edi and btn_edit lead to the same place, since both handlers call selectItem(800).
        imageButtonEdit = (ImageButton) view.findViewById(R.id.ib_edi);
        imageButtonLiveChat = (ImageButton) view.findViewById(R.id.ib_livechat);
        buttonEdit = (Button) view.findViewById(R.id.btn_edit);

        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).openDrawer();
            }
        });

        imageButtonEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).selectItem(800);
            }
        });

        imageButtonLiveChat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = "https://secure.livechatinc.com/licence/YOUR_LICENCE_ID/open_chat.cgi?groups=0&mobile=1&session_id=YOUR_SESSION_ID#http%3A%2F%2F203.0.113.10%2Fbolaworld%2Fmatch";
                // The chat address is the same fixed string as in the edit screen, so a change has
                // to be made in both fragments for them to stay alike.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        buttonEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).selectItem(800);
            }
        });
    }
}
