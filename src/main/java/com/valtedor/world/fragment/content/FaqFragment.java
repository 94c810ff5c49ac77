/*
 * Shows a content screen: the layout is inflated, the header's drawer button is set to open the
 * host's drawer, and two tasks are started on the new views (the profile task on the header and
 * AsyncFaq on the whole view) before a title toast appears.
 */
package com.valtedor.world.fragment.content;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.AsyncProfile;
import com.valtedor.world.task.content.AsyncFaq;
import com.bolaworld.game.R;

public class FaqFragment extends Fragment {

    /**
     * Reassigned on every onCreateView, so it always refers to the button in the current view.
     */
    ImageButton imageButtonDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_faq, container, false);
        initializeHeaderPanel(v);
        new AsyncFaq(v).execute();
        CharSequence text = "FAQ";
        Toast toast = Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        return v;
    }


    private void initializeHeaderPanel(View v) {
        View view = v.findViewById(R.id.header);
        imageButtonDrawer = (ImageButton) view.findViewById(R.id.ib_drawer);
        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {

            // Casts the host to MainActivity, so this fragment works only inside that activity;
            // any other host fails on tap.
            public void onClick(View view) {
                ((MainActivity) getActivity()).openDrawer();
            }

        });
        new AsyncProfile(view).execute();
    }

}
