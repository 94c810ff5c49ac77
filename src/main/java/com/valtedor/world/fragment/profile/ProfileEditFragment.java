/*
 * Shows the profile edit form. It starts a task that fills the form from the inflated view, and it
 * wires up the header buttons and the form's two actions. The header buttons either call
 * MainActivity, to open the drawer or to pass 900 to selectItem, or open a fixed chat address in a
 * browser. Tapping the birthdate field opens the nested date picker, which reads and writes that
 * field through the static editTextBirthdate, so initialize must have run before the picker is
 * shown. Update asks the user to confirm, and the save task starts only on Yes.
 */
package com.valtedor.world.fragment.profile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valtedor.world.MainActivity;
import com.valtedor.world.task.profile.AsyncProfileEdit;
import com.valtedor.world.task.profile.AsyncProfileEditSave;
import com.bolaworld.game.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ProfileEditFragment extends Fragment {
    private ImageButton imageButtonDrawer;
    private ImageButton imageButtonProfile;
    private ImageButton imageButtonLiveChat;
    private Button buttonUpdate;

    /**
     * Static so that the static nested DatePickerFragment can reach it without a reference to this
     * fragment; each initialize call overwrites it with the field of the newest view.
     */
    private static EditText editTextBirthdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        initialize(view);

        // The load task starts on every view creation, so the form is reloaded whenever this
        // fragment's view is rebuilt.
        new AsyncProfileEdit(view).execute();

        Toast.makeText(view.getContext(), R.string.edit_profile, Toast.LENGTH_SHORT).show();

        return view;
    }

    /**
     * view is final because the confirmation dialog's Yes listener captures it and hands it to the
     * save task.
     */
    private void initialize(final View view) {
        imageButtonDrawer = (ImageButton) view.findViewById(R.id.ib_drawer);
        imageButtonProfile = (ImageButton) view.findViewById(R.id.ib_profile);
        imageButtonLiveChat = (ImageButton) view.findViewById(R.id.ib_livechat);
        buttonUpdate = (Button) view.findViewById(R.id.btn_update);
        editTextBirthdate = (EditText) view.findViewById(R.id.et_birthdate);

        // Each header handler casts getActivity() to MainActivity, so these clicks work only
        // inside that activity.
        imageButtonDrawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).openDrawer();
            }
        });

        // Passes 900 to MainActivity.selectItem, the same call that ProfileFragment's edit
        // controls make with 800.
        imageButtonProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).selectItem(900);
            }
        });

        imageButtonLiveChat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = "https://secure.livechatinc.com/licence/YOUR_LICENCE_ID/open_chat.cgi?groups=0&mobile=1&session_id=YOUR_SESSION_ID#http%3A%2F%2F203.0.113.10%2Fbolaworld%2Fmatch";
                // ACTION_VIEW lets the system choose an app for the address; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        editTextBirthdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new dialog fragment is shown on each tap; it needs no arguments because it
                // reads the current text from the static field.
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(((MainActivity) getActivity()).getFragmentManager(), "Date Picker");
            }
        });

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing is saved until the user confirms: No has a null listener so it only
                // dismisses, and setCancelable(true) lets Back dismiss the dialog the same way.
                new AlertDialog.Builder(v.getContext())
                        .setMessage(R.string.are_you_sure_to_update_profile)
                        .setCancelable(true)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new AsyncProfileEditSave(view).execute();
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
            }
        });
    }

    /**
     * Static nested so the system can recreate it without an outer instance; it links to the form
     * only through editTextBirthdate.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String birthdate = editTextBirthdate.getText().toString();
            // The pattern accepts what onDateSet writes: text like 2001-3-5 parses back because
            // numbers split by separators may have fewer digits than the pattern shows, so
            // reopening the picker lands on the chosen date.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            Calendar c = Calendar.getInstance();
            // If the text is empty or does not parse, the exception is swallowed and the picker
            // opens at today.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            try {
                // Calendar months are zero-based, like DatePickerDialog's, so the parsed fields
                // pass through unchanged; 1990-07-15 yields month 6.
                c.setTime(df.parse(birthdate));

                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {}

            // this is the OnDateSetListener, so the picked date comes back to onDateSet.
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, hence month + 1; no zero padding is added, so year
            // 2001, month 2, day 5 gives 2001-3-5.
            String birthdate = year + "-" + (month + 1) + "-" + day;

            try {
                editTextBirthdate.setText(birthdate);
            } catch (Exception e) {
                // On failure only a toast appears and the field keeps its previous text.
                Toast.makeText(view.getContext(), "Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
