/*
 * Checks a fixed set of five runtime permissions (coarse and fine location, read and write
 * storage, camera) and walks the user through granting them with dialogs. A caller first invokes
 * isPermissionsGranted, which stores the activity and callback, explains what is missing and, once
 * the user confirms, requests all five under one request code. The hosting activity must then
 * forward its onRequestPermissionsResult here; that method either asks again, points the user to
 * settings, or reports onGranted or onDenied to the stored callback. The readDialog flag is shared
 * between the two paths so a new check is refused while a follow-up dialog is still open.
 */
package com.ralrarel.scaan.utilities.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.helpersUI.DialogHelper;

import java.util.ArrayList;

/**
 * Runtime permissions checker for Android 6+
 */
public class PermissionChecker {

    private static final String TAG = "PermissionChecker";

    private DialogHelper dialogHelper;
    /**
     * True only while a dialog opened from onRequestPermissionsResult is on screen; its OK handler
     * sets it back to false.
     */
    private boolean readDialog = false;
    // An array of permissions to be checked
    private String[] permissionsRequired;
    // An array of rationales with the same index as above permission array
    private String[] rationale;
    private String permissionTitle;
    private String permissionsNeededStart;
    private String permissionsNeededCamera;
    private String permissionsNeededLocation;
    private String permissionsNeededStorage;
    private String permissionsNeededEnd;
    private String enablePermissions;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores any result
     * that carries a different code.
     */
    private final int PERMISSIONS_CALL = 101;
    private Activity activity;
    private PermissionCallBack callback;

    /**
     * The activity here is used only to load the dialog strings; the activity that the dialogs and
     * requests use is the one passed to isPermissionsGranted.
     */
    public PermissionChecker(Activity activity) {

        this.permissionTitle = activity.getString(R.string.dialog_title_permissions);
        this.permissionsNeededStart = activity.getString(R.string.dialog_message_permissions_required_start);
        this.permissionsNeededCamera = activity.getString(R.string.dialog_message_permission_camera);
        this.permissionsNeededLocation = activity.getString(R.string.dialog_message_permission_location);
        this.permissionsNeededStorage = activity.getString(R.string.dialog_message_permission_storage);
        this.permissionsNeededEnd = activity.getString(R.string.dialog_message_permissions_required_end);
        this.enablePermissions = activity.getString(R.string.dialog_message_enable_permissions_in_settings);

        // Both location permissions share one rationale and both storage permissions share
        // another, so the de-duplication below shows each text only once.
        this.rationale = new String[5];
        this.rationale[0] = this.permissionsNeededLocation;
        this.rationale[1] = this.permissionsNeededLocation;
        this.rationale[2] = this.permissionsNeededStorage;
        this.rationale[3] = this.permissionsNeededStorage;
        this.rationale[4] = this.permissionsNeededCamera;

        this.permissionsRequired = new String[5];
        this.permissionsRequired[0] = android.Manifest.permission.ACCESS_COARSE_LOCATION;
        this.permissionsRequired[1] = android.Manifest.permission.ACCESS_FINE_LOCATION;
        this.permissionsRequired[2] = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        this.permissionsRequired[3] = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        this.permissionsRequired[4] = android.Manifest.permission.CAMERA;

        dialogHelper = new DialogHelper();
    }

    public boolean isPermissionsGranted(Activity activity, PermissionCallBack callback) {
        // Stored for onRequestPermissionsResult, which has no activity or callback parameter of
        // its own, so this method must run before any result arrives.
        this.activity = activity;
        this.callback = callback;

        // Below Android 6 permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns false without prompting while a follow-up dialog is still open, so a second
            // dialog is not stacked on top of it.
            if (readDialog) return false;
            boolean permissionsGranted = true;
            ArrayList<String> permissionsListView = new ArrayList<>();
            for (int i=0; i< permissionsRequired.length; i++) {
                int permissionCheck = ContextCompat.checkSelfPermission(activity, permissionsRequired[i]);
                if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                    // Example: if both coarse and fine location are denied, the location rationale
                    // is added once and the message becomes start + location text + end.
                    if(!permissionsListView.contains(rationale[i])) permissionsListView.add(rationale[i]);
                    if (permissionsGranted) permissionsGranted = false;
                }

            }
            if (!permissionsGranted) {
                String msg = buildPermissionString(permissionsListView);
                // Nothing is requested until the user taps OK; the request always covers all five
                // permissions, not only the missing ones.
                dialogHelper.DialogConfirmOKAlert(activity, permissionTitle, msg
                        , (dialogInterface, i) -> ActivityCompat.requestPermissions(activity, permissionsRequired, PERMISSIONS_CALL));
                return false;
            } else {
                return true;
            }
        } else {
            Log.i(TAG, "Permissions granted");
            return true;
        }

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_CALL) {
            if (grantResults.length > 0) {
                boolean permissionsGranted = true;
                ArrayList<String> permissionsListView = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int permissionCheck = grantResults[i];
                    // Relies on the result arrays being in the same order as permissionsRequired,
                    // because index i is also used to pick the rationale.
                    if (permissionCheck == PackageManager.PERMISSION_DENIED  && !(permission == null || permission.isEmpty())) {
                        // Have they rejected items because they are set to never ask again?
                        if(rationale.length >= i && !permissionsListView.contains(rationale[i]))
                            permissionsListView.add(rationale[i]);
                        // A denial for which the system no longer offers a rationale is treated as
                        // final, and the loop stops at the first one; a denial that still has a
                        // rationale keeps the flag true and only queues its explanation.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                            permissionsGranted = false;
                        else
                            permissionsGranted = true;
                    }
                    if (!permissionsGranted) break;
                }

                // At least one permission is finally denied, so the only remaining route is the
                // system settings; onDenied fires after the user dismisses the dialog.
                if (!permissionsGranted) {
                    readDialog = true;
                    dialogHelper.DialogConfirmOKAlert(activity, permissionTitle, enablePermissions
                            , (dialogInterface, i) -> {
                                readDialog = false;
                                if(callback != null)
                                    callback.onDenied();
                            });
                } else {
                    // Some permissions were denied but can still be asked for, so the explanation
                    // is shown again and a fresh request follows the user's OK.
                    if (permissionsListView.size() > 0) {
                        readDialog = true;
                        String msg = buildPermissionString(permissionsListView);
                        dialogHelper.DialogConfirmOKAlert(activity, permissionTitle, msg
                                , (dialogInterface, i) -> {
                                    readDialog = false;
                                    ActivityCompat.requestPermissions(activity, permissionsRequired, PERMISSIONS_CALL);
                                });
                    } else {
                        if(callback != null)
                            callback.onGranted();
                    }
                }
            } else {
                // An empty grant array counts as a denial.
                if(callback != null)
                    callback.onDenied();
            }
        }
    }

    /**
     * Concatenates the fixed start text, each rationale in list order and the fixed end text, with
     * no separators added.
     */
    private String buildPermissionString(ArrayList<String> permissions) {
        StringBuilder builder = new StringBuilder(permissionsNeededStart);
        for(String p : permissions) {
            builder.append(p);
        }
        builder.append(permissionsNeededEnd);
        return builder.toString();
    }

}
