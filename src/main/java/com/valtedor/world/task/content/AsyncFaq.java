/*
 * Loads and shows the FAQ page; all behaviour comes from AsyncContent with API.Content.URL_FAQ.
 */
package com.valtedor.world.task.content;

import android.view.View;

import com.valtedor.world.util.API;

/**
 * The FAQ page body.
 */
public class AsyncFaq extends AsyncContent {

    public AsyncFaq(View view) {
        super(view, API.Content.URL_FAQ);
    }
}
