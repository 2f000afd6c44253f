/*
 * Tests the custom dial screen with native graphics, so that Bitmap encoding and decoding work on
 * real pixels. openWithPicture writes an 800×600 PNG to the cache directory and opens the screen.
 * It taps the add-background option, picks "Gallery" and returns the file as the picker's result,
 * then waits until save is enabled and the bean holds an image path. The tests check what reaches
 * the watch: theme, colour and background files; a default background after a reset; and, when the
 * picture is deleted before saving, a screen that stays usable with nothing sent.
 */
package com.app.cy.GsFit.main.device.activity.dial.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.main.device.activity.WatchScreenTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.watch.Pump;
import stubs.watch.Watch;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomDialActiviyTest extends WatchScreenTestBase {

    /** The custom dial screen with a background picked from the gallery, through the crop. */
    private CustomDialActiviy openWithPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // Every pixel gets one opaque colour. PNG is lossless, so the quality value 100 has no
        // effect on the output.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CustomDialActiviy activity = open(CustomDialActiviy.class);

        click(activity, R.id.tv_add_vg);
        ArrayList<View> gallery = new ArrayList<>();
        // The option is found by its visible text, so this step depends on the English "Gallery"
        // string.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(gallery, "Gallery", View.FIND_VIEWS_WITH_TEXT);
        click(gallery.get(0));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker intent is answered with RESULT_OK and a file URI for the PNG written above.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Both conditions are needed: save must be enabled and the bean must hold the cropped
        // image's path.
        assertTrue(Pump.until(() -> activity.findViewById(R.id.btn_save).isEnabled() && activity.customDialBean.getImagePath() != null, 5000));
        return activity;
    }

    @Test
    public void pictureThemeAndColourReachTheWatch() throws Exception {
        CustomDialActiviy activity = openWithPicture();

        // theme 3 on the first tab, colour 4 on the second
        click(((ViewGroup) activity.findViewById(R.id.rcy_ops_items_theme_list)).getChildAt(2));
        // Child 1 of the ops list is the second tab. Pump.run gives the colour list time to appear
        // before it is clicked.
        click(((ViewGroup) activity.findViewById(R.id.rcy_ops_list)).getChildAt(1));
        Pump.run(100);
        click(((ViewGroup) activity.findViewById(R.id.rcy_ops_items_color_list)).getChildAt(3));
        click(activity, R.id.btn_save);

        // Child index 2 on the theme list shows up as theme 2 on the watch; the index is 0-based.
        assertTrue(Pump.until(() -> watch.customDial.theme == 2 && Watch.CUSTOM_DIAL_ID.equals(watch.currentDial), 30000));
        // Likewise, colour child 3 arrives as colour 3.
        assertEquals(3, watch.customDial.color);
        assertTrue(watch.customDial.changeBg);
        assertFalse(watch.customDial.defaultBg);
        File dir = activity.getExternalFilesDir("dial/custom");
        // The background and thumbnail written under "dial/custom" must match byte for byte the
        // files the watch received.
        assertArrayEquals(Files.readAllBytes(new File(dir, "user_clock_bg.bin").toPath()), watch.files.get("user_clock_bg.bin"));
        assertArrayEquals(Files.readAllBytes(new File(dir, "user_clock_thumb.bin").toPath()), watch.files.get("user_clock_thumb.bin"));
        // the stand-in converter keeps the PNG: the picture is sized for the watch's screen
        byte[] bg = watch.files.get("user_clock_bg.bin");
        assertEquals(454, BitmapFactory.decodeByteArray(bg, 0, bg.length).getWidth());
        // Save is disabled again after a successful send.
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void resetAfterAPictureSendsNoPicture() throws Exception {
        CustomDialActiviy activity = openWithPicture();
        // The right title action asks for a reset, which the OK button confirms.
        click(activity, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        settle();
        click(((ViewGroup) activity.findViewById(R.id.rcy_ops_items_theme_list)).getChildAt(2));
        click(activity, R.id.btn_save);

        assertTrue(Pump.until(() -> watch.customDial.theme == 2, 10000));
        assertTrue(watch.customDial.defaultBg);
        assertFalse(watch.customDial.changeBg);
        // A reset followed by a save sends the theme and the default background flag with no files
        // at all.
        assertTrue(watch.files.isEmpty());
    }

    @Test
    public void aPictureGoneBeforeSavingFreesTheScreen() throws Exception {
        CustomDialActiviy activity = openWithPicture();
        // The picture's file is deleted while the bean still points to it.
        assertTrue(new File(activity.customDialBean.getImagePath()).delete());
        click(activity, R.id.btn_save);

        // The mask is hidden again, and save is re-enabled, so the screen stays usable after the
        // failed save.
        assertTrue(Pump.until(() -> activity.findViewById(R.id.mask_view).getVisibility() == View.GONE, 5000));
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
        assertTrue(watch.files.isEmpty());
    }
}
