package com.valtedor.world.task.content;

import android.view.View;

import com.valtedor.world.util.API;

/**
 * The Tentang Kami (about us) page body.
 */
public class AsyncTentangKami extends AsyncContent {

    public AsyncTentangKami(View view) {
        super(view, API.Content.URL_TENTANG_KAMI);
    }
}
