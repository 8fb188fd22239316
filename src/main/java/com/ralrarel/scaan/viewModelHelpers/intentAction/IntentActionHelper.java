package com.ralrarel.scaan.viewModelHelpers.intentAction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.ralrarel.scaan.controller.MyApplication;

/**
 * The intent actions called here set an IIntentAction MediatorLiveData that triggers the OS to run the action.
 * These MediatorLiveData are watched in activities by an IntentActionService object, as such it is important that
 * the activity closes the IntentActionService so it does not hold a reference to the activity
 * that would stop garbage collection.
 */
public class IntentActionHelper {

    private IIntentAction viewModel; // only used to trigger IIntentAction actions.


    /*
     * A helper class to setup and trigger an Intent action call
     */
    public IntentActionHelper(IIntentAction viewModel) {
        this.viewModel = viewModel;
    }

    public void makeTelCall(String phone) {
        viewModel.makeTelCall.setValue(phone);
    }
    /**
     * Determine if there is an app to make a phone call
     * @return true if a phone call can be made on the device
     */

    public boolean canMakeCall() {
        // This number is never dialled. Only whether some activity resolves a dial intent is
        // checked.
        String phoneNumber = "12569854";
        Intent dialPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));

        // Returns false when no dialer app can handle ACTION_DIAL, for example on devices without
        // a phone app.
        return actionIsAvailable(dialPhoneIntent);
    }


    /**
     * Determine if the device has a telephone service
     * @return true if the device has a phone type
     */
    public boolean hasTelephoneService () {
        Context context = MyApplication.getAppContext();
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        // A device can resolve the dial intent yet report PHONE_TYPE_NONE. Callers check this
        // first.
        return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Trigger sending an email.
     * @param to email address
     * @param subject subject for email
     * @param content body of email
     */
    public void sendEmail (String to, String subject, String content) {
        viewModel.sendEmail.setValue(new EmailDTO(to, subject, content));
    }

    /**
     * Determine if there is an app to send an email
     * @return true if an email can be sent from the device
     */
    public boolean canSendEmail () {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // The recipient is never used. Only whether an app handles mailto: is checked.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"someone@mail.example"});
        return actionIsAvailable(intent);
    }

    /**
     * This action makes a call in the main activity.  The activity must hold a reference to an IIntentAction
     * interface that is used to trigger the call
     * @param number The skype number to call.
     */
    public void startSkypeCall(String number) {
        // must hold reference to an IIntentAction
        if (isAppInstalled("com.skype.raider")) {
            // The consumer app is preferred whenever it is installed. Otherwise the business flag
            // is set without checking that the business app exists.
            viewModel.startSkypeCall.setValue(new SkypeDTO(false, number));
        } else { // assume that company skype is installed
            viewModel.startSkypeCall.setValue(new SkypeDTO(true, number));
        }
    }

    /**
     * Determine if skype or skype for business is installed
     * @return true if either skype app is installed on the device
     */
    public boolean isSkypeInstalled() {
        // Checks both apps, while startSkypeCall only checks the consumer package.
        return isAppInstalled("com.skype.raider") || isAppInstalled("com.microsoft.office.lync15");
    }

    /**
     * Returns true if the application package is installed on the device.
     * @param uri The package name of the application to lookup.
     * @return true if the application exists on this device.
     */
    public boolean isAppInstalled(String uri) {
        PackageManager pm = MyApplication.getAppContext().getPackageManager();
        boolean installed = false;
        try {
            // Throws NameNotFoundException when the package is absent, which is the not-installed
            // result here.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    /**
     * Direct the user to search for an app in the store
     * @param applicationTypeString The app type to search for
     */
    public void openPlayStoreForAppType(String applicationTypeString) {
        try {
            // The market: scheme needs a store app. Without one the catch falls back to the web
            // URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + applicationTypeString  + "&c=apps"));
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // Web fallback with the same query. If no browser handles it either, the exception
            // propagates.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + applicationTypeString + "&c=apps"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
        }
    }

    /**
     * Direct the user to download a particular application using the package
     * @param appPackage The package name of the application to download.
     */
    public void openPlayStoreForAppPackage(String appPackage) {
        try {
            // Same market-then-web fallback as openPlayStoreForAppType.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
        }
    }

    /**
     * Determines if an action is available on the device.
     * @param intent Eg:  <code>Intent intent = new Intent(Intent.ACTION_SENDTO)</code>
     * @return true if an intent will be handled.
     */
    private boolean actionIsAvailable(Intent intent) {
        // if the next line return null there is no app to handle the intent
        return (intent.resolveActivity(MyApplication.getAppContext().getPackageManager()) != null);
    }
}
