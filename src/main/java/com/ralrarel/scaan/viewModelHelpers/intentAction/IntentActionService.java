package com.ralrarel.scaan.viewModelHelpers.intentAction;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

/**
 * Bridges the IIntentAction LiveData to the activity. Observers only fire while the activity is at
 * least started, and close() must be called from onDestroy.
 */
public class IntentActionService {

    private Activity activity; // needed to make the call
    private IIntentAction viewModel;
    private LifecycleOwner lifecycleOwner; // the lifecycle owner of the observables.

    /**
     * Create a service that observes the IIntentAction triggers and starts the matching intents
     * from the given activity.
     * @param activity The activity used to start the intents, must be a LifecycleOwner
     * @param viewModel The view model that triggers the intent actions.
     */
    public IntentActionService(Activity activity, IIntentAction viewModel) {

        // Throws ClassCastException if the activity is not a LifecycleOwner.
        lifecycleOwner = (LifecycleOwner)activity;
        this.activity = activity;

        viewModel.makeTelCall.observe(
                lifecycleOwner, phoneNumber -> {
            // Null is the cleared state each handler writes after acting. Skipping it keeps the
            // reset from starting another intent.
            if (phoneNumber != null)
                makeTelephoneCall(phoneNumber, viewModel.makeTelCall);
        });


        viewModel.sendEmail.observe(
                lifecycleOwner, emailDTO -> {
            if (emailDTO != null)
                sendEmail(emailDTO.email, emailDTO.subject, emailDTO.bodyText, viewModel.sendEmail);
        });

        viewModel.startSkypeCall.observe(
                lifecycleOwner, skypeDTO -> {
            if (skypeDTO != null)
                startSkypeCall(skypeDTO.number, skypeDTO.isSkypeBusiness, viewModel.startSkypeCall);
        });
    }

    /**
     * Opens the dialer with the number filled in; the user still has to press call.
     */
    private void makeTelephoneCall (String phoneNumber, MediatorLiveData<String> call) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
        // Clearing stops LiveData from redelivering the same number to a later observer, for
        // example after the activity is recreated.
        call.setValue(null); // clear the call.
    }

    /**
     * Sends an email to specified email address, with a subject and body text
     * @param addressTo String containing the specified email address of recipient
     * @param subject String containing the specified email subject
     * @param bodyText String containing the body text of the email
     */
    private void sendEmail (String addressTo, String subject, String bodyText, MediatorLiveData<EmailDTO> email) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{addressTo});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, bodyText);
        // The chooser lets the user pick among email apps instead of a default one.
        activity.startActivity(Intent.createChooser(intent, "Send Email..."));
        // Cleared for the same reason as the phone number, so the email is not sent again on
        // re-observation.
        email.setValue(null); // clear the call.
    }

    /**
     * Starts a skype or skype for business call from the activity.
     * @param number The skype number to call.
     */
    private void startSkypeCall(String number, boolean isSkypeBusiness, MediatorLiveData<SkypeDTO> skype) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (isSkypeBusiness) {
            // Business calls go through the ms-sfb: scheme, with no explicit component.
            intent.setData(Uri.parse("ms-sfb://call?id=" + number));
        } else {
            intent.setData(Uri.parse("skype:" + number + "?call"));
            // Consumer calls are sent to the Skype main activity directly. startActivity throws if
            // that component is missing.
            intent.setComponent(new ComponentName("com.skype.raider",
                    "com.skype.raider.Main"));
        }
        activity.startActivity(intent);
        // Cleared so the call is not restarted on re-observation.
        skype.setValue(null); // clear the call.
    }

    /**
     * Removes the observers so the activity is not held by the IIntentAction instances.
     * Call this in the OnDestroy method otherwise the activity will not be GC'd
     */
    public void close() {
        // Removing the observers lets the activity be garbage collected, since the static LiveData
        // would otherwise keep referencing it.
        viewModel.makeTelCall.removeObservers(lifecycleOwner);
        viewModel.sendEmail.removeObservers(lifecycleOwner);
        viewModel.startSkypeCall.removeObservers(lifecycleOwner);
    }
}
