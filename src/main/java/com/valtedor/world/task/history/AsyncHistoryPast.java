/*
 * Reuses AsyncHistoryOpen's fetch and row building with API.History.URL_PAST, adding a result
 * label and icon to each row.
 */
package com.valtedor.world.task.history;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtedor.world.util.API;
import com.bolaworld.game.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settled picks: the open picks' rows from API.History.URL_PAST, each with its result
 * ("win", "lose" or "draw") as text and icon.
 */
public class AsyncHistoryPast extends AsyncHistoryOpen {

    public AsyncHistoryPast(View view, Activity activity) {
        super(view, activity, API.History.URL_PAST);
    }

    @Override
    protected void fillRow(View row, JSONObject obj) throws JSONException {
        // Base fields are filled first; if result is then missing, the throw skips addView, so
        // this row is dropped along with every row after it.
        super.fillRow(row, obj);

        String text;
        String icon;
        // Exact, case-sensitive match: anything other than "win" or "lose", e.g. "WIN" or "void",
        // shows Seri with the draw icon.
        switch (obj.getString("result")) {
            case "win":
                text = "Menang";
                icon = API.Images.URL_WIN;
                break;
            case "lose":
                text = "Kalah";
                icon = API.Images.URL_LOSE;
                break;
            default:
                text = "Seri";
                icon = API.Images.URL_DRAW;
                break;
        }
        ((TextView) row.findViewById(R.id.result)).setText(text);
        ImageLoader.getInstance().displayImage(icon, (ImageView) row.findViewById(R.id.result_icon));
    }
}
