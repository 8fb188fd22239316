package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PostReportTest {
    private final String email = "reporter" + System.nanoTime() + "@who.int";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private View report;
    private EditText text;

    @Before
    public void setUp() {
        AppTestSupport.signInWithScreenLock(email);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(4);
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PostReport);
        report = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        text = report.findViewById(R.id.postText);
    }

    private void tap(int id) {
        report.findViewById(id).performClick();
    }

    private void confirm(boolean ok) {
        ShadowDialog.getLatestDialog().findViewById(ok ? R.id.ok_btn : R.id.cancel_btn).performClick();
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private JsonArray reports() {
        return AppTestSupport.server().user(email).getAsJsonArray("reports");
    }

    @Test
    public void textComesBackFromEnlarger() {
        text.setText("Road");
        tap(R.id.postText);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<EnlargerEditTextActivity> c = Robolectric.buildActivity(EnlargerEditTextActivity.class, open).setup();
        EditText large = c.get().findViewById(R.id.postLargeText);
        assertEquals("Road", large.getText().toString());
        large.setText("Road blocked near the bridge");
        c.get().onBackPressed();
        shadowOf(main).receiveResult(open, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        assertEquals("Road blocked near the bridge", text.getText().toString());
    }

    @Test
    public void postsReportWithSeverityLocationAndGalleryImage() throws Exception {
        AppTestSupport.locationOn();
        main.selectItem(4);
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != report);
        report = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        AppTestSupport.locate(46.2, 6.14, 5);
        AppTestSupport.waitFor(() -> !new Utilities().getLat().isEmpty());

        Uri picked = Uri.parse("content://gallery.photos/picked/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        shadowOf(main.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return "IMG_0007.jpg"; }
            @Override public void close() { }
        });
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);

        tap(R.id.danger);
        ((EditText) report.findViewById(R.id.postText)).setText("Shots fired downtown");
        tap(R.id.report_open_camera);
        confirm(true);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_remove_media).getVisibility());
        tap(R.id.btnPost);
        AppTestSupport.waitFor(() -> reports().size() == 1 && AppTestSupport.server().reportImage(reports().get(0).getAsJsonObject().get("id").getAsString()) != null);

        JsonObject stored = reports().get(0).getAsJsonObject();
        assertEquals("Shots fired downtown", stored.get("message").getAsString());
        assertEquals("DANGER", stored.get("type").getAsString());
        assertEquals(46.2, stored.get("latitude").getAsDouble(), 1e-6);
        assertEquals(6.14, stored.get("longitude").getAsDouble(), 1e-6);
        assertEquals("IMG_0007.jpg", stored.getAsJsonObject("file").get("name").getAsString());
        assertTrue(stored.getAsJsonObject("file").get("size").getAsInt() > 0);
        assertEquals("", ((EditText) report.findViewById(R.id.postText)).getText().toString());

        // The sent image is cleared, so the next report goes without it.
        AppTestSupport.waitFor(() -> report.findViewById(R.id.report_remove_media).getVisibility() == View.GONE);
        ((EditText) report.findViewById(R.id.postText)).setText("Lift repaired at 15:05, all clear.");
        tap(R.id.btnPost);
        AppTestSupport.waitFor(() -> reports().size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(AppTestSupport.server().reportImage(reports().get(1).getAsJsonObject().get("id").getAsString()));
    }

    @Test
    public void cameraAsksPermissionAndRemovedImageIsNotSent() throws Exception {
        tap(R.id.report_open_camera);
        confirm(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(main).getNextStartedActivityForResult(); // the system's permission prompt

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
            f.write(jpeg());
        }
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) report.findViewById(R.id.report_image)).getDrawable());

        tap(R.id.report_remove_media);
        confirm(false);
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_remove_media).getVisibility());
        tap(R.id.report_remove_media);
        confirm(true);
        assertEquals(View.GONE, report.findViewById(R.id.report_remove_media).getVisibility());

        new Utilities().saveLocation(46.2, 6.14);
        text.setText("Camera report");
        tap(R.id.btnPost);
        AppTestSupport.waitFor(() -> reports().size() == 1);
        String id = reports().get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("INFO", reports().get(0).getAsJsonObject().get("type").getAsString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(AppTestSupport.server().reportImage(id));
    }

    @Test
    public void shortTextAndMissingLocationAreRefused() {
        text.setText("ab");
        tap(R.id.btnPost);
        assertEquals(main.getString(R.string.txt_invalid_report_error), String.valueOf(text.getError()));

        text.setText("abc");
        tap(R.id.btnPost);
        assertNull(text.getError());
        assertEquals(main.getString(R.string.toast_tracking_required), ShadowToast.getTextOfLatestToast());
        assertEquals(0, reports().size());
    }
}
