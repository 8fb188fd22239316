/*
 * Drives the emergency contacts screen. It reads contact groups for a region from the repository,
 * flattens them into title and contact rows for a recycler list, and publishes loading and
 * empty-state flags. On load, the stored list is shown at once. The list is read again for the
 * device's country when the stored server location time is missing, or is over five minutes old
 * and a region is known. Refresh asks the repository to update its contacts through an API
 * callback, then reloads the list. Tapping a contact checks that the device can dial, email or run
 * Skype, then shows a confirm dialog that emits an IIntentAction request, or offers the store.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.EmergencyContactsRepository;
import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.dto.processing.DisplayContactDTO;
import com.ralrarel.scaan.dto.processing.DisplayContactGroupDTO;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.viewModelHelpers.StdErrorHandler.IStdErrorHandler;
import com.ralrarel.scaan.viewModelHelpers.StdErrorHandler.StdErrorHandler;
import com.ralrarel.scaan.viewModelHelpers.dialog.DialogHelper;
import com.ralrarel.scaan.viewModelHelpers.dialog.IDialog;
import com.ralrarel.scaan.viewModelHelpers.intentAction.IIntentAction;
import com.ralrarel.scaan.viewModelHelpers.intentAction.IntentActionHelper;
import com.ralrarel.scaan.viewModelHelpers.resource.ResourceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class EmergencyContactsViewModel extends ViewModel implements IIntentAction, IDialog, IStdErrorHandler {

    private static final String TAG = "EmergencyContactsView";

    /**
     * These are the cell type values. GROUP_TITLE marks a heading row and also the blank end row.
     * CONTACT marks a tappable contact row.
     */
    public static final int GROUP_TITLE = 0;
    public static final int CONTACT = 1;

    /**
     * Five minutes in milliseconds: 1000 × 60 × 5 = 300000. It is compared with Date millisecond
     * differences in loadContacts.
     */
    private final int FIVE_MINUTES = 1000 * 60 * 5;

    // region fields

    // data binding
    public MediatorLiveData<List<GenericCell>> contactList = new MediatorLiveData<>();

    /**
     * isLoading is true while a country lookup or refresh is pending. hasContacts is false when
     * the converted list has no rows.
     */
    public MediatorLiveData<Boolean> isLoading = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> hasContacts = new MediatorLiveData<>();

    // internal
    private IntentActionHelper actionHelper = new IntentActionHelper(this); // the helper class for the interface
    private DialogHelper dialogHelper;
    StdErrorHandler errorHandler = new StdErrorHandler(this);
    EmergencyContactsRepository repository;
    /**
     * Country code most recently used for a list read. It is set from the stored server country on
     * load and from the device on refresh.
     */
    String region;

    private ResourceHelper resource;

    private Utilities utils;
    //endregion

    //region constructor
    public EmergencyContactsViewModel() {
        this.dialogHelper = new DialogHelper(this);
        this.resource = new ResourceHelper();
        this.repository = new EmergencyContactsRepository(null);
        this.utils = new Utilities();
        // The screen starts as not loading, so a bound progress indicator has a value before any
        // load begins.
        isLoading.setValue(false);
    }
    //endregion

    //region contacts
    public void loadContacts() {
        Date now = new Date();
        Date serverlastChanged = utils.getLastServerLocationTime();
        // With no stored server location time, the data counts as changed and is always read again
        // for the device's country.
        Boolean hasChanged = serverlastChanged == null;

        // get the existing contact list
        region = utils.getServerCountryISO();  // get this regardless
        // Shows the list for the stored region straight away, before any lookup. The screen is
        // filled even when no reload follows.
        updateContacts(repository.getContactList(region));

        if (!hasChanged) {
            // Example: a stored time six minutes ago gives diff 360000, which is above 300000, so
            // a non-empty region triggers the reload. Four minutes ago gives 240000, which does
            // not.
            long diff = now.getTime() - serverlastChanged.getTime();  // in MilliSeconds
            hasChanged = diff > FIVE_MINUTES && !region.isEmpty();
        }

        if (hasChanged) {
            isLoading.setValue(true);
            // The callback reads the list for the device's country code s. Unlike refresh, this
            // path does not update region. updateContacts clears the loading flag.
            repository.getDeviceISOCountry(s -> updateContacts(repository.getContactList(s)));
        }
    }

    public void refresh() {
        isLoading.setValue(true);
        // region is replaced by the device's ISO code before the update, so the success branch
        // reads that country's list.
        repository.getDeviceISOCountry(isoCode -> {
            region = isoCode;
            repository.updateContacts(new APICallBack<ObjectUtils.Null>() {
                @Override
                public void response(Resource<ObjectUtils.Null> response) {
                    // Loading is cleared for every response, including null and failed ones,
                    // before the status is handled. A null response changes nothing else.
                    isLoading.setValue(false);
                    if (response != null) {
                        // ERROR reports the status code and EXCEPTION reports the throwable. Any
                        // other status leaves the shown list unchanged.
                        switch (response.status) {
                            case SUCCESS:
                                updateContacts(repository.getContactList(region));
                                break;
                            case ERROR:
                                errorHandler.displayNetworkError(response.statusCode);
                                break;
                            case EXCEPTION:
                                errorHandler.displayException(response.throwable);
                                break;
                        }
                    }
                }
            });
        });
    }

    /**
     * Flattens the groups into rows. Each group adds a title row, then one bullet-prefixed row per
     * contact in the group's ordered order. Example: groups with 2 and 1 contacts give 3 + 2 rows,
     * plus 1 end row, for 6 cells.
     */
    private ArrayList<GenericCell> convertListForDisplay(List<DisplayContactGroupDTO> list) {
        ArrayList<GenericCell> displayCells = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (DisplayContactGroupDTO group: list) {
                ContactCellViewModel cell = new ContactCellViewModel(GROUP_TITLE, group.name);
                displayCells.add(cell);
                for(DisplayContactDTO contact: group.getOrderedContacts()) {
                    ContactCellViewModel contactCell = new ContactCellViewModel(
                            CONTACT,
                            "\u2022 " + contact.name,
                            contact.contact,
                            contact.contactType);
                    displayCells.add(contactCell);
                }
            }
            // add end item
            ContactCellViewModel endItem = new ContactCellViewModel(GROUP_TITLE, "");
            displayCells.add(endItem);


        }
        return displayCells;
    }

    final void updateContacts(List<DisplayContactGroupDTO> contacts) {
        List<GenericCell> list = convertListForDisplay(contacts);
        // convertListForDisplay never returns null. hasContacts is therefore just whether any row
        // exists, and the end row counts.
        hasContacts.setValue(list != null && list.size() > 0);
        isLoading.setValue(false);
        contactList.setValue(list);
    }
    //endregion

    //region on call event
    public void call(ContactCellViewModel detail) {
        // The row's type picks the channel. The detail field holds the number, address or Skype id
        // that the intent uses. PHONE and SATELLITE share the dial path.
        switch (detail.type) {
            case PHONE:
            case SATELLITE:
                // Checks run in this order. A device with no telephony gets a plain alert.
                // Telephony without a dial app offers a store search for phone apps. Otherwise the
                // number is confirmed before dialling.
                if (actionHelper.hasTelephoneService()) {
                    if (actionHelper.canMakeCall()) {
                        String phoneNumber = detail.detail;
                        dialogHelper.DialogConfirm(
                                resource.getString(R.string.emergency_contacts_call),
                                phoneNumber,
                                () -> actionHelper.makeTelCall(phoneNumber),
                                true);
                    } else {
                        // The second choice's action is empty, so only the first choice does
                        // anything.
                        dialogHelper.DialogEitherOr(R.string.emergency_contacts_call,
                        R.string.emergency_contact_app_not_installed,
                                () -> actionHelper.openPlayStoreForAppType("phone"),
                                () -> {},
                                true);
                    }
                } else {
                    dialogHelper.DialogOkAlert(R.string.emergency_contacts_call,
                            R.string.emergency_no_phone_service,
                            true);
                }
                break;
            case EMAIL:
                // Email follows the same confirm-or-store pattern. The confirmed action sends with
                // Config.EMAIL_SUBJECT and an empty body.
                if (actionHelper.canSendEmail()) {
                    String email = detail.detail;
                    dialogHelper.DialogConfirm(
                            resource.getString(R.string.emergency_contacts_email),
                            email,
                            () -> actionHelper.sendEmail(email, Config.EMAIL_SUBJECT, ""),
                            true);
                } else {
                    dialogHelper.DialogEitherOr(R.string.emergency_contacts_email,
                            R.string.emergency_contact_app_not_installed,
                            () -> actionHelper.openPlayStoreForAppType("email"),
                            () -> {},
                            true);
                }
                break;
            case SKYPE:
                // isSkypeInstalled accepts either Skype app, and startSkypeCall then picks the
                // consumer or business URI. If neither app is present, the store opens on the
                // consumer Skype package.
                if (actionHelper.isSkypeInstalled()) {
                    String skype = detail.detail;
                    dialogHelper.DialogConfirm(
                            resource.getString(R.string.emergency_contacts_skype),
                            skype,
                            () -> actionHelper.startSkypeCall(skype),
                            true);
                } else {
                    // Unlike the other branches, this one passes already-resolved strings instead
                    // of resource ids.
                    dialogHelper.DialogEitherOr(
                            resource.getString(R.string.emergency_contacts_skype),
                            resource.getString(R.string.emergency_contact_app_not_installed),
                            () -> actionHelper.openPlayStoreForAppPackage("com.skype.raider"),
                            () -> {},
                            true);
                }
                break;
        }
    }
    //endregion

    //region clean up
    @Override
    protected void onCleared() {
        super.onCleared();
        // The repository is released when the view model is cleared. It must not be used after
        // this.
        repository.close();
    }
    //endregion
}
