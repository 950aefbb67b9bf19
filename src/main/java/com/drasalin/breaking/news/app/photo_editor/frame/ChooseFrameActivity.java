/*
 * Sets no layout. On creation it opens FramesActivity in background mode, and on a successful pick
 * it opens the editor with the returned image_id as image_fill_id, so the frame layer stays empty.
 */
package com.drasalin.breaking.news.app.photo_editor.frame;

import android.content.Intent;
import android.os.Bundle;

import com.drasalin.breaking.news.app.photo_editor.FramesActivity;
import com.drasalin.breaking.news.app.photo_editor.InterstitialAdActivity;
import com.drasalin.breaking.news.app.photo_editor.MainActivityC;

/** Create Photo Frames: the drawable picked in background mode opens the editor as its background. */
public class ChooseFrameActivity extends InterstitialAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, FramesActivity.class)
                .putExtra(FramesActivity.EXTRA_MODE, FramesActivity.MODE_BACKGROUND), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            startActivity(new Intent(this, MainActivityC.class)
                    .putExtra("image_fill_id", data.getIntExtra("image_id", 0)));
        }
        // Finishes after any result, picked or cancelled, so going back from the editor skips this
        // empty screen.
        finish();
    }
}
