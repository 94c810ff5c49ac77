/*
 * Builds a content screen: it inflates its layout, wires the header's drawer button to the host
 * activity, starts the profile task on the header and the page's own content task on the whole
 * view, and shows a short title toast every time the view is created.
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
import com.valtedor.world.task.content.AsyncCaraBermainan;
import com.bolaworld.game.R;

public class CaraBermainanFragment extends Fragment {

    private ImageButton imageButtonDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.fragment_cara_bermainan, container, false);
        initializeHeaderPanel(v);
        // The content task gets the whole root view, while the profile task started in the header
        // setup only gets the header.
        new AsyncCaraBermainan(v).execute();
        CharSequence text = "Cara Bermainan";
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
        new AsyncProfile(view).execute();
    }

}
