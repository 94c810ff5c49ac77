package com.valtedor.world.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.bolaworld.game.R;

/**
 * The loading dialog that every task shows while it talks to the server.
 */
public class PreLoaderDialog extends ProgressDialog {

    public PreLoaderDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.loading));
        setCancelable(false);
    }
}
