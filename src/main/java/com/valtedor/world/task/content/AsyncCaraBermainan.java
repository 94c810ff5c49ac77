package com.valtedor.world.task.content;

import android.view.View;

import com.valtedor.world.util.API;

/**
 * The Cara Bermainan (how to play) page body.
 */
public class AsyncCaraBermainan extends AsyncContent {

    public AsyncCaraBermainan(View view) {
        super(view, API.Content.URL_CARA_BERMAIN);
    }
}
