/*
 * Lists the PNG files in the creations directory, sorts them by descending name and shows each
 * decoded image in a vertical list inside a scroll view built in code. With no such files it shows
 * a toast and leaves the list empty.
 */
package com.drasalin.breaking.news.app.photo_editor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.drasalin.breaking.news.app.photo_editor.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

/** My Creation: the saved PNGs, newest first (their names carry the time they were saved). */
public class GalleryActivity extends InterstitialAdActivity {
    /**
     * Package-private so the test can count the images shown.
     */
    LinearLayout llCreations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llCreations = new LinearLayout(this);
        llCreations.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(llCreations);
        setContentView(scrollView);

        File[] files = FileUtils.getCreationsDir(this).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".png");
            }
        });
        if (files == null || files.length == 0) {
            Toast.makeText(this, "No creations yet", Toast.LENGTH_SHORT).show();
            return;
        }
        // Collections.reverseOrder() uses File's natural order, a comparison of path names, so a
        // later-saved creation_<millis>.png comes before an earlier one.
        Arrays.sort(files, Collections.reverseOrder());
        for (File file : files) {
            ImageView imageView = new ImageView(this);
            // Keeps each image's aspect ratio when the view is scaled to the list's width.
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            llCreations.addView(imageView);
        }
    }
}
