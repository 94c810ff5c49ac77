/*
 * Builds a content screen by inflating its layout and wiring the header's drawer button to
 * MainActivity. It starts a profile task on the header and AsyncTentangKami on the full view, then
 * shows a short toast naming the screen, repeated whenever the view is recreated.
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
import com.valtedor.world.task.content.AsyncTentangKami;
import com.bolaworld.game.R;

public class TentangKamiFragment extends Fragment {

    private ImageButton imageButtonDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tentang_kami, container, false);
        // The drawer button is wired before either task is started.
        initializeHeaderPanel(v);
        new AsyncTentangKami(v).execute();
        CharSequence text = "Tentang Kami";
        Toast toast = Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        return v;
    }


    private void initializeHeaderPanel(View v) {
        View view = v.findViewById(R.id.header);
        imageButtonDrawer = (ImageButton) view.findViewById(R.id.ib_drawer);
        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {

            // Opening the drawer is left to MainActivity; under a different host activity this
            // cast fails when the button is tapped.
            public void onClick(View view) {
                ((MainActivity) getActivity()).openDrawer();
            }

        });
        new AsyncProfile(view).execute();
    }

}
