/*
 * A layered editor. The intent's extras set the background and frame layers. The buttons start the
 * gallery, camera and sticker picker for results, and onActivityResult routes each result by
 * request code into the photo layer or a new sticker view on flCanvas. Text comes in through a
 * dialog, and save renders flCanvas with all its children into a PNG in the creations directory,
 * where GalleryActivity lists it.
 */
package com.drasalin.breaking.news.app.photo_editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.breaking.news.app.photo_editor.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The editor: background (image_fill_id), photo and frame (image_id) stacked, stickers and texts on top. */
public class MainActivityC extends InterstitialAdActivity implements View.OnClickListener {

    /**
     * Sticker picks are told apart from gallery and camera results only by this code, so it must
     * differ from both DirType ordinals; otherwise an earlier branch in onActivityResult would
     * take the result.
     */
    private static final int REQUEST_STICKER = 3;
    /**
     * Children are drawn in order, so each sticker or text appended by addToCanvas lies above the
     * layout's layers and above earlier additions; the test reads this field directly.
     */
    FrameLayout flCanvas;
    ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_c);
        flCanvas = findViewById(R.id.fl_canvas);
        ivPhoto = findViewById(R.id.iv_photo);
        // Resource id 0, where an extra is not given, leaves that layer empty.
        ((ImageView) findViewById(R.id.iv_fill)).setImageResource(getIntent().getIntExtra("image_fill_id", 0));
        ((ImageView) findViewById(R.id.iv_frame)).setImageResource(getIntent().getIntExtra("image_id", 0));
        for (int id : new int[]{R.id.btn_gallery, R.id.btn_camera, R.id.btn_sticker, R.id.btn_text, R.id.btn_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gallery:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), DirType.GALLERY.ordinal());
                break;
            case R.id.btn_camera:
                // No output location is given, so the camera app returns only a small bitmap in
                // the "data" extra, which the CAMERA branch reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), DirType.CAMERA.ordinal());
                break;
            case R.id.btn_sticker:
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                startActivityForResult(new Intent(this, IconActivity.class)
                        .putExtra(IconActivity.EXTRA_ORIENTATION, landscape), REQUEST_STICKER);
                break;
            case R.id.btn_text:
                askText();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, changes nothing; the test checks that a cancelled
        // gallery pick leaves the photo empty.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == DirType.GALLERY.ordinal()) {
            Uri uri = data.getData();
            if (uri != null) {
                ivPhoto.setImageURI(uri);
            }
        } else if (requestCode == DirType.CAMERA.ordinal()) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                ivPhoto.setImageBitmap(bitmap);
            }
        } else if (requestCode == REQUEST_STICKER) {
            // The extra is an asset path such as gom/gom_1.png; where the asset cannot be read,
            // getAssetBitmap gives null and the view is still added, without an image.
            String path = data.getStringExtra(IconActivity.EXTRA_IMAGE_PATH);
            ImageView sticker = new ImageView(this);
            sticker.setImageBitmap(FileUtils.getAssetBitmap(this, path));
            // The first argument is what isText() later reports, false for an image sticker, and
            // the second keeps the asset path that getText() returns.
            sticker.setTag(new StickerTag(false, path, null));
            addToCanvas(sticker);
        }
    }

    /**
     * Shows a dialog with one text field; OK adds a bold 32sp text view on top of the canvas, and
     * an empty entry adds nothing.
     */
    private void askText() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Text")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        if (!text.isEmpty()) {
                            TextView textView = new TextView(MainActivityC.this);
                            textView.setText(text);
                            textView.setTextSize(32);
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            // The tag holds the same Typeface instance as the view, which the test
                            // checks with assertSame.
                            textView.setTag(new StickerTag(true, text, Typeface.DEFAULT_BOLD));
                            addToCanvas(textView);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void addToCanvas(View view) {
        flCanvas.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Sizes the bitmap to flCanvas's current width and height and draws the whole hierarchy into
     * it, so the PNG matches what is on screen.
     */
    private void save() {
        Bitmap bitmap = Bitmap.createBitmap(flCanvas.getWidth(), flCanvas.getHeight(), Bitmap.Config.ARGB_8888);
        flCanvas.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each save its own file name and lets GalleryActivity's
        // name sort put newer saves first.
        File file = new File(FileUtils.getCreationsDir(this), "creation_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the photo frame", Toast.LENGTH_SHORT).show();
        }
    }
}
