/*
 * Runs the app's activities on the JVM with Robolectric and follows the user's paths end to end:
 * home screen, the rate dialog on back, storage permissions, picking a frame, the background-only
 * flow, stickers, the editor's layers and saving into My Creation. Started activities are only
 * recorded, so each test reads the recorded intent, builds the next activity from it by hand and
 * hands results back with receiveResult. Ad loads finish in a task posted to the main looper, so
 * tests idle the looper before checking them.
 */
package com.drasalin.breaking.news.app.photo_editor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.breaking.news.app.photo_editor.frame.ChooseFrameActivity;
import com.drasalin.breaking.news.app.photo_editor.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    /** Opens the activity that the manifest names as launcher, as a phone's launcher does. */
    @Test
    public void launcherOpensHome() {
        // The home screen is reached only through the manifest's launcher intent, which launch()
        // also checks.
        StartActivity home = launch();
        assertFalse(home.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(home.getString(R.string.privacy_policy_url), click(home, R.id.tv_privacy_policy).getDataString());
        // Under Robolectric startActivity does not throw, so openStore's first URI, the market:
        // one, is the one recorded.
        assertEquals("market://search?q=pub:Drasalin", click(home, R.id.iv_more).getDataString());
        assertEquals(GalleryActivity.class.getName(), click(home, R.id.iv_my_creation).getComponent().getClassName());
        // Choose Photo Frames opens FramesActivity directly, while Create Photo Frames goes
        // through ChooseFrameActivity, which asks it for a background.
        assertEquals(FramesActivity.class.getName(), click(home, R.id.btn_choose_photo_frames).getComponent().getClassName());
        assertEquals(ChooseFrameActivity.class.getName(), click(home, R.id.btn_create_photo_frames).getComponent().getClassName());
    }

    @Test
    public void backOpensTheRateDialog() {
        StartActivity home = launch();
        // Each press calls onBackPressed again, which shows a fresh dialog: negative leaves home
        // open, neutral opens the app's own store page and positive finishes home.
        pressRateDialogButton(home, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        pressRateDialogButton(home, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        pressRateDialogButton(home, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void framesAskForBothStoragePermissions() {
        // Granting only read access makes the check fail, so FramesActivity requests both
        // permissions with code 1, and denying both must give the toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class).setup().get();
        PermissionsRequest request = shadowOf(frames).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        frames.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedFrameOpensInTheEditor() {
        RecyclerView grid = frames(new Intent()).findViewById(R.id.rvFrames);
        // 21 frames in three columns; child 1 is position 1, the second frame, hence frame_2.
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.getChildAt(1).performClick();
        // Without a mode extra, the pick starts the editor directly with the drawable as both
        // layers.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(R.drawable.frame_2, intent.getIntExtra("image_fill_id", 0));
        MainActivityC editor = Robolectric.buildActivity(MainActivityC.class, intent).setup().get();
        assertEquals(R.drawable.frame_2, resourceOf(editor, R.id.iv_frame));
        assertEquals(R.drawable.frame_2, resourceOf(editor, R.id.iv_fill));
    }

    @Test
    public void createPhotoFramesOpensTheEditorWithABackgroundOnly() {
        ChooseFrameActivity choose = Robolectric.buildActivity(ChooseFrameActivity.class).setup().get();
        // The request that ChooseFrameActivity made on creation carries the background mode, and
        // frames() reuses that intent, extras included.
        IntentForResult request = shadowOf(choose).getNextStartedActivityForResult();
        FramesActivity frames = frames(request.intent);
        ((RecyclerView) frames.findViewById(R.id.rvFrames)).getChildAt(2).performClick();
        // Picking child 2, frame_3, returns a result and finishes the picker instead of starting
        // the editor.
        assertTrue(frames.isFinishing());
        // The result is handed back by hand, since nothing delivers it between separately built
        // activities.
        shadowOf(choose).receiveResult(request.intent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
        assertTrue(choose.isFinishing());
        MainActivityC editor = Robolectric.buildActivity(MainActivityC.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        assertEquals(R.drawable.frame_3, resourceOf(editor, R.id.iv_fill));
        // No image_id extra reaches the editor, so the frame layer gets resource 0 and no
        // drawable.
        assertNull(((ImageView) editor.findViewById(R.id.iv_frame)).getDrawable());
    }

    @Test
    public void stickersSwitchCategoryAndThePickIsReturned() {
        IconActivity icons = Robolectric.buildActivity(IconActivity.class).setup().get();
        RecyclerView grid = icons.findViewById(R.id.rvIconCollection);
        // The heart button switches the grid to the love folder; idling the looper runs the posted
        // interstitial load.
        icons.findViewById(R.id.ib_heart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icons.mInterstitialAd.isLoaded());
        grid.getChildAt(1).performClick();
        // Child 1 is the second name in that folder's sorted asset list.
        assertEquals("love/love_2.png", shadowOf(icons).getResultIntent().getStringExtra(IconActivity.EXTRA_IMAGE_PATH));
        assertTrue(icons.isFinishing());
        // Picking showed the interstitial, which uses the loaded ad up; the next idle must run a
        // fresh load.
        assertFalse(icons.mInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the next interstitial loads", icons.mInterstitialAd.isLoaded());
    }

    @Test
    public void theEditorTakesAPhotoStickersAndTexts() {
        MainActivityC editor = Robolectric.buildActivity(MainActivityC.class).setup().get();
        editor.findViewById(R.id.btn_gallery).performClick();
        IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals(DirType.GALLERY.ordinal(), gallery.requestCode);
        // A cancelled result with no data must leave the photo layer empty.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertNull(editor.ivPhoto.getDrawable());
        editor.findViewById(R.id.btn_camera).performClick();
        IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(DirType.CAMERA.ordinal(), camera.requestCode);
        // An 8x8 bitmap under "data" is what a camera returns when no output location is given.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        assertNotNull(editor.ivPhoto.getDrawable());

        // Layers present from the layout; additions go after them.
        int layers = editor.flCanvas.getChildCount();
        editor.findViewById(R.id.btn_sticker).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is built from the editor's own request intent, so it gets the orientation
        // extra; child 0 of the category it opens with gives gom/gom_1.png.
        IconActivity icons = Robolectric.buildActivity(IconActivity.class, request.intent).setup().get();
        ((RecyclerView) icons.findViewById(R.id.rvIconCollection)).getChildAt(0).performClick();
        shadowOf(editor).receiveResult(request.intent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        StickerTag sticker = (StickerTag) editor.flCanvas.getChildAt(layers).getTag();
        assertFalse(sticker.isText());
        assertEquals("gom/gom_1.png", sticker.getText());

        // Empty text adds nothing, so only the sticker has been added so far.
        enterText(editor, "");
        assertEquals(layers + 1, editor.flCanvas.getChildCount());
        enterText(editor, "Breaking");
        TextView text = (TextView) editor.flCanvas.getChildAt(layers + 1);
        assertTrue(((StickerTag) text.getTag()).isText());
        assertEquals("Breaking", text.getText().toString());
        assertSame(((StickerTag) text.getTag()).getTypeface(), text.getTypeface());
    }

    @Test
    public void aSavedCreationShowsInMyCreation() {
        // The creations directory starts empty, so the gallery shows the toast.
        Robolectric.buildActivity(GalleryActivity.class).setup();
        assertEquals("No creations yet", ShadowToast.getTextOfLatestToast());
        MainActivityC editor = Robolectric.buildActivity(MainActivityC.class).setup().get();
        editor.findViewById(R.id.btn_save).performClick();
        // The single save is the only file, so index 0 is that file.
        File[] saved = FileUtils.getCreationsDir(editor).listFiles();
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        // The saved PNG has flCanvas's width, showing that save() renders at the canvas's full
        // size.
        assertEquals(editor.flCanvas.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(1, gallery.llCreations.getChildCount());
    }

    /**
     * Resolves the launcher intent from the manifest and fails unless it names StartActivity.
     */
    private static StartActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * onBackPressed shows the dialog each time; the button is pressed on the latest one, and the
     * looper is idled so any posted work runs.
     */
    private static void pressRateDialogButton(StartActivity home, int which) {
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FramesActivity frames(Intent intent) {
        // Granting both permissions up front keeps FramesActivity from asking; setClass keeps the
        // intent's extras, such as the mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        intent.setClass(RuntimeEnvironment.getApplication(), FramesActivity.class);
        return Robolectric.buildActivity(FramesActivity.class, intent).setup().get();
    }

    private static int resourceOf(Activity activity, int imageViewId) {
        // Robolectric's drawable shadow records the resource id a drawable was made from, so the
        // image view must hold a drawable.
        return shadowOf(((ImageView) activity.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    private static void enterText(MainActivityC editor, String text) {
        editor.findViewById(R.id.btn_text).performClick();
        // AlertDialog places the view given to setView inside the container with id custom, so the
        // EditText is that container's first child.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
