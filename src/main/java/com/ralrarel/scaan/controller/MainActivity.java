/*
 * Runs the app's main screen: on creation it reads the stored auth status and either sends the
 * user to a login, password, pincode or profile activity, or sets up a navigation drawer whose
 * entries each swap a fragment into the content frame. completeInitialisation is the shared path
 * once auth succeeds; it builds the drawer with setUpTabs, applies notification extras through
 * processIntent, then attaches the drawer toggle. selectItem is where fragments are swapped, and
 * onAttachFragment updates the toolbar for each attached fragment. A tooltip on the socket icon
 * reports connection changes and is closed by a one-shot Timer.
 */
package com.ralrarel.scaan.controller;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.EmergencyContactsRepository;
import com.ralrarel.scaan.SlideTable.SlideMenuDrawItemCustomAdapter;
import com.ralrarel.scaan.SlideTable.SlideMenuModel;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.configuration.OrgConfigSettings;
import com.ralrarel.scaan.dto.rest.receive.AuthTokensDTO;
import com.ralrarel.scaan.enums.OrgId;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.jobs.FaqsWorkerAsync;
import com.ralrarel.scaan.jobs.JobManager;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.LockTest;
import com.ralrarel.scaan.utilities.Utilities;
import com.tooltip.Tooltip;

import io.realm.Realm;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ObjectUtils;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.left_drawer)
    ListView mDrawerList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_image)
    ImageView scaanLogo;
    @BindView(R.id.connection_icon)
    ImageView socketConnectionIcon;
    @BindView(R.id.build_flag)
    TextView buildFlag;

    /**
     * True only while the home fragment (position 0) is shown; selectItem clears it first and sets
     * it only for case 0, and onBackPressed reads it to choose between going home and
     * backgrounding the task.
     */
    private boolean iceLocation = false;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Null until setUpTabs first runs; openTab and setUpTabs treat non-null as the drawer being
     * built. Index i matches both the ListView row and selectItem position i.
     */
    private SlideMenuModel[] drawerItem;
    private SlideMenuDrawItemCustomAdapter adapter;
    private Realm realm;
    private BroadcastReceiver broadCastReceiver;

    /**
     * Timer that will close the current tooltip; the timer task clears this field only if it still
     * points at that same timer, so a newer one is kept.
     */
    private Timer socketDisplayToolTipTimer;
    private Tooltip socketTooltip;
    /**
     * Starts empty so the first connected or disconnected call always creates a tooltip; a repeat
     * call with the same text is ignored.
     */
    private String lastSocketTooltip = "";

    private JobManager jobManager;
    private WebAPIService webAPIService;
    private DialogHelper dialogHelper;
    private Utilities util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must follow setContentView, since the bound fields are looked up in the inflated layout.
        ButterKnife.bind(this);

        //Generate fcm token
        FirebaseInstanceId.getInstance().getInstanceId()
            .addOnCompleteListener(task -> {
                // The token arrives asynchronously; on failure it is only logged and nothing is
                // registered.
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                InstanceIdResult result = task.getResult();

                if(result != null){

                    // Only a VERIFIED or ACTIVE status sends the token to the server; VERIFYING,
                    // UNVERIFIED and any other status skip registration.
                    switch (util.getAuthStatus()){
                        case "VERIFIED":
                        case "ACTIVE":
                            registerFCMToken(task.getResult().getToken());
                            break;
                    }
                }
            });

        util = new Utilities();

        //create jobManager
        jobManager = new JobManager();

        //create dialogHelper
        dialogHelper = new DialogHelper();

        socketConnectionIcon.setOnClickListener(view -> socketConnectionTooltipTapped());

        // If the default Realm cannot be opened, an OK dialog closes the activity; realm stays
        // null, which checkFcmTokenChanged and onDestroy test for.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            dialogHelper.DialogConfirmOKAlert(MainActivity.this, getString(R.string.dialog_title_problem),
                    getString(R.string.dialog_cannot_open_database),
                    (dialog, which) -> finish());
        }

        // ACTIVE first exchanges for user and geo tokens, VERIFIED proceeds directly, VERIFYING
        // waits for its expiry, and any other value takes the login path.
        switch (util.getAuthStatus()) {
            case "ACTIVE":

                // webAPIService must exist before the token exchange and before
                // completeInitialisation, which uses it through processIntent and
                // checkFcmTokenChanged.
                initialiseServices();

                // Exchange for user and geo tokens
                webAPIService.getUpgradeToTokens(new CallResponse<AuthTokensDTO>(this) {
                        @Override
                        public void onSuccess(AuthTokensDTO data) {
                            // Saving VERIFIED makes the next launch take the VERIFIED branch; the
                            // request id and stored user token are cleared because the new tokens
                            // are now held by webAPIService.
                            util.saveAuthStatus("VERIFIED");

                            webAPIService.setGeoToken(data.getGeoToken());
                            webAPIService.setUserToken(data.getUserToken());
                            util.setRequestId(null);
                            util.saveUserToken(null);

                            completeInitialisation();
                        }

                        @Override
                        public void onFailure(boolean cancelled) {
                            // Any failure, cancelled or not, sends the user back to login.
                            requestLogin();
                        }
                    });

                break;
            case "VERIFIED":
                initialiseServices();

                // While a login profile is still being set up, LoginProfile starts in a cleared
                // task and the drawer is not built here.
                if (util.isSettingLoginProfile()) {
                    Intent intent = new Intent(MainActivity.this, LoginProfile.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    completeInitialisation();
                }
                break;
            case "VERIFYING":
                Date date = util.getVerifyStatusExpires();

                // A missing expiry, or one not strictly after now, resets to UNVERIFIED; e.g.
                // expiry 10:00 checked at 10:05 fails after() and goes to login.
                if (date == null || !date.after(new Date())) {
                    util.saveAuthStatus("UNVERIFIED");
                    util.resetVerifyStatusExpires();
                    requestLogin();
                } else {
                    // Organisations needing a password get LoginPasswordActivity, others
                    // PincodeActivity; finish keeps this activity off the back stack.
                    if (ConfigOrg.getInstance().getOrganisation().requiresPassword) {
                        startActivity(new Intent(MainActivity.this, LoginPasswordActivity.class));
                    } else {
                        startActivity( new Intent(MainActivity.this, PincodeActivity.class));
                    }
                    finish();
                }

                break;
            default:
                //The Unverified path

                requestLogin();

                break;
        }
    }

    /**
     * Each call initialises Picasso and creates a fresh WebAPIService, replacing any earlier one.
     */
    private void initialiseServices() {
        MyApplication.getInstance().initialisePicasso();

        webAPIService = new WebAPIService();
    }

    private void completeInitialisation() {
        // The drawer always starts on home (index 0); a notification extra may then switch tab.
        setUpTabs(0);

        Intent receivedIntent = getIntent();
        // Extras come from the launching intent, e.g. type NEW_MESSAGE leads processIntent to open
        // tab 2.
        if (receivedIntent.hasExtra("type")) {
            String type = receivedIntent.getStringExtra("type");
            String uuid = receivedIntent.getStringExtra("uuid");

            processIntent(type, uuid);
        }

        setupDrawerToggle();

        //Post device lock check
        if (!util.getWardenPending()) {
            // Reached only when no warden request is pending; an unlocked device then gets
            // DeviceLockRequiredActivity on top of this screen.
            LockTest lockTest = new LockTest();

            if (!lockTest.isDeviceScreenLocked()) {
                startActivity(new Intent(this, DeviceLockRequiredActivity.class));
            }
        }
    }

    private void requestLogin() {
        // When Config.BUILD() returns 102, the organisation is fixed to OrgId.WHO and services are
        // set up before PasswordActivity opens; every other build goes to LoginEmailActivity. Both
        // branches clear the task and finish this activity.
        if (Config.BUILD() == 102) {
            ConfigOrg.getInstance().setOrganisation(OrgId.WHO);
            initialiseServices();

            Intent intent = new Intent(this, PasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(MainActivity.this, LoginEmailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        // Created once and reused on later resumes; its onReceive body is empty, so
        // location_update broadcasts trigger no work here.
        if (broadCastReceiver == null) {
            broadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
        }

        registerReceiver(broadCastReceiver, new IntentFilter("location_update"));

        //schedule periodic tasks
        schedulePeriodTasks();
        // Each resume re-sends the profile if the FCM token changed since it was last reported.
        checkFcmTokenChanged();

        // The flag stays empty for organisations other than QA and DEMO or when none is set, so
        // the hidden label is also cleared; for QA it reads "QA - Build version : 3.11.1".
        String flag = "";
        OrgConfigSettings organisation = ConfigOrg.getInstance().getOrganisation();
        if (organisation != null) {
            switch (organisation.identifier) {
                case QA:
                case DEMO: {
                    buildFlag.setVisibility(View.VISIBLE);
                    flag = organisation.identifier.name() + " - Build version : 3.11.1";
                    break;
                }
                default: {
                    buildFlag.setVisibility(View.GONE);
                }
            }
        } else {
            buildFlag.setVisibility(View.GONE);
        }
        buildFlag.setText(flag);
    }

    /**
     * STATUS_REQUEST opens home and, on confirming the dialog, sends a receipt for uuid;
     * NEW_MESSAGE opens tab 2 and NEW_NEWS_ITEM tab 3. WARDEN stores the request from further
     * intent extras and acknowledges it without changing tab; unknown types do nothing.
     */
    private void processIntent(String type, final String uuid) {
        switch (type) {
            case "STATUS_REQUEST":
                openTab(0);
                dialogHelper.DialogConfirm(MainActivity.this, getString(R.string.dialog_title_status_update),
                        getString(R.string.dialog_message_status_update),
                        (dialog, which) -> webAPIService.putNotificationReceipt(uuid,
                                new CallResponse<Void>(MainActivity.this) {}));
                break;
            case "NEW_MESSAGE":
                openTab(2);
                break;
            case "NEW_NEWS_ITEM":
                openTab(3);
                break;
            case "WARDEN":
                Intent intent = getIntent();

                String requestId = intent.getStringExtra("requestId");
                String reason = intent.getStringExtra("reason");
                String message = intent.getStringExtra("message");

                util.addWardenRequest(requestId, reason, message);

                webAPIService.postWardenAcknowledgement(requestId, new CallResponse<Void>(null, true, false) {});

                break;
        }
    }

    /**
     * From completeInitialisation setUpTabs(0) has already run, so drawerItem is set and
     * selectItem is used directly.
     */
    private void openTab(int tabIndex){
        if(drawerItem != null){
            //i.e. we're already on the menu screen
            selectItem(tabIndex);
        } else {
            setUpTabs(tabIndex);
        }
    }

    /**
     * The toolbar is set on every call, but the list, adapter and footer are built only the first
     * time; later calls return early and do not select index.
     */
    public void setUpTabs(int index) {
        setupToolbar();

        if(drawerItem != null){
            return;
        }

        // Nine entries in the order selectItem's switch expects; the third argument is visibility,
        // so trip and help rows follow stored flags.
        drawerItem = new SlideMenuModel[9];

        drawerItem[0] = new SlideMenuModel(R.drawable.home, getString(R.string.main_menu_option_home), true);
        drawerItem[1] = new SlideMenuModel(R.drawable.trip, getString(R.string.main_menu_option_trip), util.getTripMenuOption());
        drawerItem[2] = new SlideMenuModel(R.drawable.envelope, getString(R.string.main_menu_option_messages), true);
        drawerItem[3] = new SlideMenuModel(R.drawable.screen, getString(R.string.main_menu_option_news), true);
        drawerItem[4] = new SlideMenuModel(R.drawable.padnote, getString(R.string.main_menu_option_post_report), true);
        drawerItem[5] = new SlideMenuModel(R.drawable.emergency, getString(R.string.main_menu_option_contact_ssu), true);
        drawerItem[6] = new SlideMenuModel(R.drawable.profile, getString(R.string.main_menu_option_profile), true);
        drawerItem[7] = new SlideMenuModel(R.drawable.power, getString(R.string.main_menu_option_settings), true);
        drawerItem[8] = new SlideMenuModel(R.drawable.help, getString(R.string.main_menu_option_help), util.getFaqsAvailable());

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        adapter = new SlideMenuDrawItemCustomAdapter(MainActivity.this, R.layout.menu_list_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // Fetches the same drawer layout that ButterKnife already bound.
        mDrawerLayout = findViewById(R.id.drawer_layout);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.menu_footer, null, false);

        // Adding the footer only when none exists keeps a single legal link; otherwise the
        // inflated view is discarded.
        if (mDrawerList.getFooterViewsCount() == 0) {
            mDrawerList.addFooterView(view);

            TextView textView = view.findViewById(R.id.footerLabel);

            textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            textView.setOnClickListener(v -> {

                //show legal text, then close drawer
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new LegalBlurb()).commit();
                // The drawer is closed after the legal fragment replaces the content, as a drawer
                // row click would do.
                mDrawerLayout.closeDrawer(mDrawerList);
            });
        }
        selectItem(index);
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Positions 0 to 8 match the drawer entries; any other position leaves fragment null, which is
     * only logged. commitAllowingStateLoss lets the swap run even after state is saved.
     */
    public void selectItem(int position) {
        iceLocation = false;
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LocationICEFragment();
                iceLocation = true;
                break;
            case 1:
                if(util.getTripV2FeatureEnabled()) {
                    fragment = new TripV2RequestsFragment();
                } else {
                    fragment = new TripFragment();
                }
                break;
            case 2:
                fragment = new MessageFragment();
                break;
            case 3:
                fragment = new NewsFragment();
                break;
            case 4:
                fragment = new PostReport();
                break;
            case 5:
                fragment = new EmergencyContactsFragmentV2();
                break;
            case 6:
                fragment = new ProfileFragment();
                break;
            case 7:
                fragment = new SettingsV2Fragment();
                break;
            case 8:
                fragment = new HelpFragment();
                break;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragment != null) {
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();

            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);

            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            //Error in creating fragment.
            Log.e(TAG, "Error in creating fragment");
        }

        // Every tab change also rechecks the FCM token and whether the help row should appear.
        checkFcmTokenChanged();

        checkHelpMenuOption();
    }

    /**
     * Only turns the help row on; it never hides it again if FAQs stop being available.
     */
    private void checkHelpMenuOption(){
        if(util.getFaqsAvailable()) {
            drawerItem[8].visible = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires setUpTabs to have run, since drawerItem and adapter are null before that.
     */
    public void enableTripMenuOption(boolean enable){
        drawerItem[1].visible = enable;
        adapter.notifyDataSetChanged();
    }

    /**
     * IFragmentTitle fragments show their title, except LocationICEFragment, which shows the logo;
     * the socket icon is visible only for MessageFragment. Other fragments show the logo. The two
     * views are re-fetched when at least one is still bound.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof IFragmentTitle) {

            if(title == null && scaanLogo == null) {
            } else {
                title = findViewById(R.id.toolbar_title);
                scaanLogo = findViewById(R.id.toolbar_image);
            }

            if(title == null && scaanLogo == null) {
            } else {
                if (fragment.getClass() == LocationICEFragment.class) {
                    title.setVisibility(View.GONE);
                    scaanLogo.setVisibility(View.VISIBLE);
                    socketConnectionIcon.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    scaanLogo.setVisibility(View.GONE);

                    IFragmentTitle iFragmentTitle = (IFragmentTitle) fragment;
                    title.setText(iFragmentTitle.getTitle());

                    if (fragment.getClass() == MessageFragment.class) {
                        socketConnectionIcon.setVisibility(View.VISIBLE);
                    } else {
                        socketConnectionIcon.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (title == null && scaanLogo == null) {
            } else {
                title.setVisibility(View.GONE);
                scaanLogo.setVisibility(View.VISIBLE);
                socketConnectionIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle handles the home button first, opening or closing the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Swaps the icon and raises a tooltip; showSocketTooltip skips it when the text equals the
     * last one.
     */
    public void showSocketsConnected() {
        socketConnectionIcon.setImageResource(R.drawable.sockets_connected);
        showSocketTooltip(getString(R.string.msg_state_connected));
    }

    public void showSocketsDisconnected() {
        socketConnectionIcon.setImageResource(R.drawable.sockets_disconnected);
        showSocketTooltip(getString(R.string.msg_state_disconnected));
    }

    /**
     * Tapping toggles the last tooltip; showing it again also schedules a new auto-close.
     */
    private void socketConnectionTooltipTapped() {
        if (socketTooltip != null) {
            if (socketTooltip.isShowing()) {
                socketTooltip.dismiss();
            } else {
                //redisplay
                socketTooltip.show();
                displaySocketTooltip();
            }
        }
    }

    private void showSocketTooltip(String strTooltipText) {
        //only recreate the tooltip if different
        if (!lastSocketTooltip.equals(strTooltipText)) {
            //it's different
            lastSocketTooltip = strTooltipText;

            // Cancelling the pending timer stops it from closing the new tooltip; the old tooltip
            // is dismissed only when such a timer was pending.
            if (socketDisplayToolTipTimer != null) {
                socketDisplayToolTipTimer.cancel();

                if (socketTooltip != null) {
                    socketTooltip.dismiss();
                }
            }

            socketTooltip = new Tooltip.Builder(socketConnectionIcon).setText(strTooltipText)
                    .setBackgroundColor(Color.WHITE).setTextColor(Color.BLACK).setGravity(android.view.Gravity.BOTTOM)
                    .setCornerRadius(20f).show();

            displaySocketTooltip();
        }
    }

    /**
     * Although scheduled at a fixed rate, the task cancels its own timer on its first run, so it
     * fires once about 1.5 s after scheduling. The task runs on the timer thread, so closing is
     * posted to a Handler bound to the thread that called this method.
     */
    private void displaySocketTooltip() {
        final Handler handler = new Handler();

        final Runnable closeToolTip = this::closeSocketTooltip;

        final Timer timer = new Timer();
        socketDisplayToolTipTimer = timer;
        socketDisplayToolTipTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (socketTooltip.isShowing()) {
                        handler.post(closeToolTip);
                    }
                }
                timer.cancel();
                // Clears the field only if no newer timer replaced it in the meantime.
                if (socketDisplayToolTipTimer == timer) {
                    socketDisplayToolTipTimer = null;
                }
            }
        }, 1500,
        1000);
    }

    private void closeSocketTooltip() {
        socketTooltip.dismiss();
    }

    @Override
    protected void onPause() {
        // Dismisses a visible tooltip so it does not stay on screen after the activity leaves the
        // foreground.
        super.onPause();

        //dismiss tooltip
        if (socketTooltip != null) {
            if (socketTooltip.isShowing()) {
                socketTooltip.dismiss();
            }
        }
    }

    void setupToolbar() {
        // setSupportActionBar must come before the getSupportActionBar calls here and in
        // setUpTabs.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    /**
     * Needs the drawer layout; syncState matches the toolbar icon to the drawer's current open
     * state.
     */
    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    private void schedulePeriodTasks() {

        // Registers FAQS_UPDATE_JOB with durations of 12 hours and 1 hour, running
        // FaqsWorkerAsync.
        jobManager.startNetworkJob("FAQS_UPDATE_JOB", false,
                12L, TimeUnit.HOURS,
                1L, TimeUnit.HOURS,
                FaqsWorkerAsync.class);

        // EMERGENCY_UPDATE_JOB is cancelled and contacts are instead updated once directly on each
        // resume, with an empty callback.
        jobManager.cancelJob("EMERGENCY_UPDATE_JOB");
        EmergencyContactsRepository emergencyContactsRepository
                = new EmergencyContactsRepository(webAPIService);
        emergencyContactsRepository.updateContacts(new APICallBack<ObjectUtils.Null>() {});
    }

    /**
     * Acts only when the token is flagged as updated and an open Realm holds a UserProfile; the
     * profile is re-sent with the new token, and only success marks it notified so later calls
     * stop resending.
     */
    public void checkFcmTokenChanged() {
        if (util.getFcmTokenUpdated()) {
            if (realm != null && !realm.isClosed()) {
                UserProfile userProfile = realm.where(UserProfile.class).findFirst();

                if (userProfile != null) {
                    webAPIService.putUserProfile(
                            userProfile.getForename(),
                            userProfile.getSurname(),
                            util.getFcmToken(),
                            userProfile.getContactNumber(),
                            userProfile.getWorkNumber(),
                            userProfile.getMobileNumber(),
                            new CallResponse<UserProfile>(this, true, false) {
                                @Override
                                public void onSuccess(UserProfile data) {
                                    util.setFcmTokenUpdatedNotified();
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Stores the token and pushes it through new Utilities and WebAPIService instances rather than
     * the activity's fields, with a null context in the callback.
     */
    private void registerFCMToken(final String token) {
        Utilities utilities = new Utilities();
        utilities.setFcmToken(token);
        //Update server with new FCM token
        WebAPIService service = new WebAPIService();
        service.putPushToken(token, new CallResponse<Void>(null, true, false) {
            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, "Firebase token updated on server - from MainActivity");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns home; back on home moves the task to the background
        // instead of finishing it.
        if (!iceLocation) {
            //if we're on a tab other than 0, we go to
            //tab 0, and refresh screen.
            selectItem(0);

        } else {
            // if we're on screen zero, and press "back", then
            // move the application to the background
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Realm opened in onCreate and the receiver registered in onResume.
        super.onDestroy();

        if (realm != null) {
            realm.close();
        }

        if (broadCastReceiver != null) {
            unregisterReceiver(broadCastReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
