/*
 * Shows a screen with no content task of its own. Besides the usual header setup and title toast,
 * it wires one button that hands a fixed web address to the system as a view intent. Android then
 * chooses which app opens it.
 */
package com.valtedor.world.fragment.content;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncProfile;
import com.bolaworld.game.R;

public class RewardFragment extends Fragment {

    private ImageButton imageButtonDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reward, container, false);
        initializeHeaderPanel(v);

        ImageButton ibReward = (ImageButton) v.findViewById(R.id.btn_reward);
        // Each tap builds a new ACTION_VIEW intent from the parsed URI; its https scheme makes a
        // browser-type app the usual receiver.
        ibReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://rewards.example/ext/user/login/";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // This is the fragment's own startActivity, which forwards the intent through the
                // host activity.
                startActivity(i);
            }
        });

        CharSequence text = "Reputasi & Hadiah";
        Toast toast = Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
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
        // Only the header's profile task runs on this screen; the body is static layout plus the
        // reward button.
        new AsyncProfile(view).execute();
    }

}
