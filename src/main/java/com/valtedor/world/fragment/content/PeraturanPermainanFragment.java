/*
 * Fills a content screen by inflating its layout and hooking the header's drawer button to the
 * host activity. It then starts a profile task on the header and AsyncPeraturanPermainan on the
 * whole view, and finally shows a toast with the screen title each time the view is built.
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
import com.valtedor.world.task.content.AsyncPeraturanPermainan;
import com.bolaworld.game.R;

public class PeraturanPermainanFragment extends Fragment {

    private ImageButton imageButtonDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_peraturan_permainan, container, false);
        initializeHeaderPanel(v);
        new AsyncPeraturanPermainan(v).execute();
        CharSequence text = "Peraturan Permainan";
        Toast toast = Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        return v;
    }


    private void initializeHeaderPanel(View v) {
        // The header is looked up first and the drawer button is searched inside it, so
        // fragment_peraturan_permainan must contain ib_drawer nested under header, or the cast
        // result is null and setOnClickListener fails.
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
