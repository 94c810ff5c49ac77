package com.valtedor.world.task.content;

import android.view.View;

import com.valtedor.world.util.API;

/**
 * The Peraturan Permainan (game rules) page body.
 */
public class AsyncPeraturanPermainan extends AsyncContent {

    public AsyncPeraturanPermainan(View view) {
        super(view, API.Content.URL_PERATURAN_PERMAINAN);
    }
}
