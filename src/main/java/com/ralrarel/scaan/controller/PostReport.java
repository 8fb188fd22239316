/*
 * A fragment for composing and posting a report made of text, a level (INFO by default, or WARN or
 * DANGER), the last saved location and an optional photo. Posting sends the text report first.
 * Only when the server accepts it and a photo is attached is the photo compressed and uploaded
 * against the returned report id. Photos come from the gallery or the camera through
 * startActivityForResult, and onActivityResult routes each result by request code into actualImage
 * and the preview. The activity reference from onAttach backs toasts, dialogs and intents until
 * onDetach, and both network calls are cancelled when the view or the attachment goes away.
 */
package com.ralrarel.scaan.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.ReportAcknowledgeDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.SingleLocationProvider2;
import com.ralrarel.scaan.utilities.Utilities;

import id.zelory.compressor.Compressor;
import id.zelory.compressor.FileUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.IOException;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit2.Call;

public class PostReport extends Fragment implements IFragmentTitle {

    private static final String TAG = "PostReport";

    /**
     * Request codes that onActivityResult uses to tell gallery, camera and text-editor results
     * apart.
     */
    private static final int TAKE_PIC = 107;
    private static final int SELECT_PIC = 108;
    private static final int REPORT_TEXT = 29;

    private static final String DANGER = "DANGER";
    private static final String WARN = "WARN";
    private static final String INFO = "INFO";

    /**
     * Extra key used both to send the current text to EnlargerEditTextActivity and to read the
     * edited text back.
     */
    public static final String POST_TEXT = "postText";

    /**
     * Matched in onRequestPermissionsResult to resume opening the camera.
     */
    private final int REQUEST_CAMERA_PERMISSION = 567;

    @BindView(R.id.postText) EditText postTxtBox;
    @BindView(R.id.btnPost) Button postBtn;
    @BindView(R.id.report_open_camera) Button launchCamera;
    @BindView(R.id.report_image) ImageView reportImage;
    @BindView(R.id.segmented) SegmentedGroup segmented5;
    @BindView(R.id.report_remove_media) Button removeMedia;

    private Unbinder unbinder;
    private Activity context;

    private LoadToast loadToast;
    private DialogHelper dialogHelper;

    private String type;
    private Uri picUri;
    /**
     * True only while actualImage holds a photo shown in the preview. It decides whether a photo
     * upload follows the report.
     */
    private boolean imageExists = false;
    private File actualImage;
    private double latitude;
    private double longitude;
    private Utilities utils;
    private WebAPIService webAPIService;
    /**
     * Each in-flight call is kept so it can be cancelled on teardown, and each callback's
     * onResponse sets its field back to null.
     */
    private Call<ServerHeaderDTO<ReportAcknowledgeDTO>> webCallGet;
    private Call<Void> voidCallPost;

    public PostReport() {
        type = INFO;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cast to Activity because the toolbar lookup, window settings and
        // overridePendingTransition need one.
        this.context = (Activity) context;
    }

    @Override
    public View  onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.post_report, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        utils = new Utilities();
        dialogHelper = new DialogHelper();
        webAPIService = new WebAPIService();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Installs a VM policy with no checks enabled, which replaces any policy in force, so the
        // file Uri handed to the camera app is not flagged.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        loadToast = new LoadToast(context);
        loadToast.setTranslationY(200);

        setUpToolbar();

        // Segment control
        segmented5.setOnCheckedChangeListener((group, checkedId) -> {
            // A checked id outside the three buttons leaves type unchanged.
            switch (checkedId) {
                case R.id.info:
                    type = INFO;
                    break;

                case R.id.warn:
                    type = WARN;
                    break;

                case R.id.danger:
                    type = DANGER;
                    break;
            }
        });

        // Send text to enlarger
        postTxtBox.setOnClickListener(view -> {
            // Tapping the text box opens the full-screen editor with the current text, and the
            // edited text returns under REPORT_TEXT.
            Intent intent = new Intent(getContext(), EnlargerEditTextActivity.class);
            intent.putExtra(POST_TEXT, postTxtBox.getText().toString());
            startActivityForResult(intent, REPORT_TEXT);
            context.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        });

        postBtn.setOnClickListener(view -> {

            String postTxt = postTxtBox.getText().toString();

            // The text needs at least three characters. For example, "ab" shows the error and
            // nothing is sent.
            if ( postTxt.isEmpty() || postTxt.length() < 3 ) {
                postTxtBox.setError(getString(R.string.txt_invalid_report_error));

            } else {
                postTxtBox.setError(null);

                SendReport(postTxt);
            }
        });

        // One location fix is requested per view. When it arrives it is saved through Utilities,
        // and SendReport later reads it from there.
        SingleLocationProvider2 provider = new SingleLocationProvider2();

        // Create one update request.
        provider.requestSingleUpdate(coords -> {
            if (coords != null) {
                latitude = coords.latitude;
                longitude = coords.longitude;

                utils.saveLocation(latitude, longitude);
            }
        });

        launchCamera.setOnClickListener(view -> chooseMedia());

        removeMedia.setOnClickListener(view -> removeSelectedMedia());

        // Pans the window rather than resizing it when the keyboard opens.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels any report or photo call still running so its callback cannot touch the views
        // that unbind is about to clear.
        if (webCallGet != null) webCallGet.cancel();
        if (voidCallPost != null) voidCallPost.cancel();
        unbinder.unbind();
    }

    /**
     * Lets the user pick the gallery (positive button) or the camera (negative button) as the
     * photo source.
     */
    private void chooseMedia() {

        String positive = getString(R.string.dialog_gallery_btn);
        String negative = getString(R.string.dialog_camera_btn);
        String message = getString(R.string.dialog_message_media_source);
        String title = getString(R.string.dialog_title_media_source);

        dialogHelper.DialogEitherOr(context, title, message,
                positive, (dialog, which) -> selectImage(),
                negative, (dialog, i) -> openCamera());
    }

    private void removeSelectedMedia() {

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Resets only when a photo is attached, and clears the preview and the remove
                // button along with the file.
                if (imageExists) {
                    imageExists = false;
                    actualImage = null;
                    reportImage.setImageBitmap(null);
                    removeMedia.setVisibility(View.GONE);
                }

            }
        };

        dialogHelper.DialogConfirm(context, getString(R.string.remove_media_title),
                getString(R.string.remove_media_message), clickListener);
    }

    private void setUpToolbar() {

        // The toolbar belongs to the host activity, so its title and image are changed through
        // that activity.
        final Toolbar toolbar = context.findViewById(R.id.toolbar);
        final TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.fragment_title_report));

        ImageView image = toolbar.findViewById(R.id.toolbar_image);
        image.setVisibility(View.GONE);
    }

    private void openCamera() {

        // Without camera permission, the permission is requested first, and
        // onRequestPermissionsResult calls this method again once it is granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {

            String file = "image.jpg";
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to image.jpg at the root of external storage, and picUri keeps
            // that location for the TAKE_PIC result.
            File F = new File(Environment.getExternalStorageDirectory(), file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(F));
            picUri = Uri.fromFile(F);
            startActivityForResult(cameraIntent, TAKE_PIC);
        }
    }

    private void selectImage() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Starts the picker only if some app can handle the intent. Otherwise the tap does
        // nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {

            startActivityForResult(intent, SELECT_PIC);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_PERMISSION) {

            // A denied or empty result leaves the camera closed without a message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so any earlier photo stays attached.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC:
                    if (data != null && data.getData() != null) {

                        try {

                            // The picked content Uri is copied into a local file so it can be
                            // compressed for the preview and for the later upload.
                            actualImage = FileUtil.from(context, data.getData());
                            reportImage.setImageBitmap(compressedBitMapFromFile(640, 480, actualImage));
                            imageExists = true;
                            removeMedia.setVisibility(View.VISIBLE);

                        } catch (IOException e) {
                            imageExists = false;
                            e.printStackTrace();
                        }
                    }
                    break;

                case TAKE_PIC:
                    try {
                        // The camera result is read from picUri, set in openCamera, rather than
                        // from the returned intent.
                        Uri uri = picUri;

                        actualImage = new File(uri.getPath());
                        reportImage.setImageBitmap(compressedBitMapFromFile(640, 480, actualImage));
                        // The media scanner is told about the new file after the preview is set.
                        updateGallery(uri);

                        imageExists = true;
                        removeMedia.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e) {
                        imageExists = false;
                        e.printStackTrace();
                    }
                    break;

                case REPORT_TEXT:
                    // Shared text sent from enlargerEditTextActivity, if available
                    String textReplacement = data.getStringExtra(POST_TEXT);
                    postTxtBox.setText(textReplacement);
                    break;
            }
        }
    }

    /**
     * Builds a preview bitmap no larger than imageWidth by imageHeight, as JPEG at quality 75.
     * Both callers pass 640 by 480.
     */
    private Bitmap compressedBitMapFromFile(int imageWidth, int imageHeight, File file) {

        return new Compressor.Builder(context)
                .setMaxWidth(imageWidth)
                .setMaxHeight(imageHeight)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToBitmap(file);
    }

    private void updateGallery(Uri u) {
        // Ask the media scanner to index the image so it shows in the gallery
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(u);
        context.sendBroadcast(mediaScanIntent);
    }

    private void SendReport(String postTxt) {

        // A report needs a saved location. An empty latitude or "0" shows the tracking-required
        // toast and sends nothing.
        if (utils.getLat().isEmpty() || utils.getLat().equals("0")) {

            Toast.makeText(context, getString(R.string.toast_tracking_required), Toast.LENGTH_LONG).show();

        } else {

            loadToast.setText(getString(R.string.toast_sending_report)).show();

            // The level held in type is sent along with the text and the saved latitude, longitude
            // and time.
            webCallGet = webAPIService.postReport(postTxt,
                    utils.getLat(), utils.getLong(),
                    "", utils.getTime(), type,
                    new CallResponse<ReportAcknowledgeDTO>(context) {
                        @Override
                        public void onResponse() {
                            webCallGet = null;
                        }

                        @Override
                        public void onSuccess(ReportAcknowledgeDTO response) {
                            // The text box is cleared once the report is accepted, before any
                            // photo upload starts.
                            postTxtBox.setText("");

                            // When a photo is attached, the success toast waits for the upload,
                            // and the report id from the response links the photo to the report.
                            if (imageExists) sendImage(response.getId());
                            else loadToast.success();
                        }

                        @Override
                        public void onFailure(boolean rest) {
                            loadToast.error();
                        }
                    });
        }
    }

    /**
     * Compresses the attached photo to at most 1200 by 1200 pixels, as JPEG at quality 75, and
     * uploads the result to the given report.
     */
    private void sendImage(String reportId) {

        loadToast.setText(getString(R.string.toast_sending_image)).show();

        // reduce size of image before sending
        File actualImageCompressed = new Compressor.Builder(context)
                .setMaxWidth(1200)
                .setMaxHeight(1200)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(actualImage);

        voidCallPost = webAPIService.postImageToReport(reportId , actualImageCompressed,
                new CallResponse<Void>(context) {
                    @Override
                    public void onResponse() {
                        voidCallPost = null;
                    }

                    @Override
                    public void onSuccess(Void response) {
                        // After a successful upload the photo is detached, so the next report
                        // starts without it.
                        loadToast.success();
                        reportImage.setImageDrawable(null);
                        imageExists = false;
                        actualImage = null;
                        removeMedia.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(boolean rest) {
                        loadToast.error();
                    }
                });
    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_title_report);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The calls are cancelled again and the activity reference is dropped, because the
        // callbacks and helpers all use that reference.
        if (webCallGet != null) webCallGet.cancel();
        if (voidCallPost != null) voidCallPost.cancel();
        context = null;
    }
}
