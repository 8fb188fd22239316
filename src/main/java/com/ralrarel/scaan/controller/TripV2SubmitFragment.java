/*
 * Shows the progress of submitting one trip with a Lottie animation, then signals the list to
 * reload. onViewCreated starts the submit request and loops the first animation segment. The
 * request callback records the outcome in apiStatus, and each loop repeat checks it: once there is
 * a result, the animation switches to the matching segment and plays it once. That switch sets
 * animationPlaying, which decides the status texts shown after a delay. returnToList posts a
 * sticky event asking for local data after a failure and remote data otherwise, either by itself
 * after success or from a tap once any result is in.
 */
package com.ralrarel.scaan.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrarel.scaan.Events.FinishedUpdatedTrip;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.Repository.TripRepository;
import com.ralrarel.scaan.enums.BoundDataActionType;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.rest.APICallBack;

import org.greenrobot.eventbus.EventBus;

public class TripV2SubmitFragment extends Fragment {
    private static final String TAG = TripV2SubmitFragment.class.getSimpleName();

    private View rootView;
    private Activity activity;
    private Unbinder unbinder;
    private TripRepository travelRepo;
    /** Runs the delayed status update; cleared in onDestroyView, when the bound views go. */
    private final Handler statusHandler = new Handler();

    @BindView(R.id.back_btn) AppCompatImageView backBtn;
    @BindView(R.id.animation_view) LottieAnimationView animationView;
    @BindView(R.id.status_text_1) TextView statusLine1;
    @BindView(R.id.status_text_2) TextView statusLine2;
    @BindView(R.id.status_msg) TextView statusMsg;
    @BindView(R.id.tap) RelativeLayout tap;
    @BindView(R.id.tap_prompt) TextView tapPrompt;
    @BindColor(R.color.red_error) int errorColor;

    /**
     * Both fields below start at SENDING; apiStatus follows the network result, animationPlaying
     * the segment actually playing, so they can differ for up to one loop.
     */
    enum SubmitStatus {SENDING, SENT, FAILED}
    SubmitStatus apiStatus = SubmitStatus.SENDING;
    SubmitStatus animationPlaying = SubmitStatus.SENDING;
    /**
     * Trip set by newInstance, submitted in onViewCreated, then deleted as a draft or saved
     * locally depending on the result.
     */
    TripDetail data ;

    public static TripV2SubmitFragment newInstance(TripDetail data) {
        TripV2SubmitFragment f = new TripV2SubmitFragment();
        f.setTrip(data);
        return f;
    }

    private void setTrip(TripDetail data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        travelRepo = new TripRepository();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trip_submit, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backBtn.setOnClickListener(v -> {
            travelRepo.cancelTravelRequest();
            activity.onBackPressed();
        });

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the SENT segment returns by itself, after a 1000 ms pause on its last
                // frame; after FAILED the user has to tap.
                if (apiStatus == SubmitStatus.SENT) {
                    new Handler().postDelayed(() -> returnToList(), 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.i(TAG, "Status is "+apiStatus.toString());
                // Repeats happen only while loop(true) is active, so this is where a known result
                // replaces the looping segment; while apiStatus is still SENDING nothing changes
                // and the loop goes on.
                switch (apiStatus) {
                    case SENT:
                        animationView.setMinAndMaxProgress(0.3123967f, 0.6661157f);
                        animationView.loop(false);
                        animationPlaying = SubmitStatus.SENT;
                        break;
                    case FAILED:
                        animationView.setMinAndMaxProgress(0.6710744f, 1f);
                        animationView.loop(false);
                        animationPlaying = SubmitStatus.FAILED;
                        break;
                }

                // Send out any messages after the first loop
                statusHandler.postDelayed(() -> {
                    switch (animationPlaying) {
                        case SENT:
                            statusLine1.setVisibility(View.VISIBLE);
                            statusLine2.setVisibility(View.VISIBLE);
                            statusMsg.setVisibility(View.VISIBLE);
                            break;
                        case FAILED:

                            statusLine1.setText(getString(R.string.trip_submission_fail_line1));
                            statusLine1.setTextColor(errorColor);
                            statusLine1.setVisibility(View.VISIBLE);
                            statusLine2.setVisibility(View.GONE);
                            statusMsg.setText(getString(R.string.trip_submission_failed_msg));
                            statusMsg.setVisibility(View.VISIBLE);

                            tapPrompt.setVisibility(View.VISIBLE);
                    }
                }, 1500);
            }
        });

        tap.setOnClickListener(view1 -> {
            // avoid tap if still sending
            if (apiStatus != SubmitStatus.SENDING)
                returnToList();
        });

        // The callback only updates the repository and apiStatus, and the animation listener picks
        // the new status up on its next repeat; statuses other than the three below change
        // nothing.
        travelRepo.submitTravelRequest(data, new APICallBack<Resource<Void>>() {
            @Override
            public void response(Resource<Resource<Void>> response) {
                switch (response.status) {
                    case SUCCESS:
                        travelRepo.deleteDraft(data.getId());
                        apiStatus = SubmitStatus.SENT;
                        break;
                    case ERROR:
                    case EXCEPTION:
                        travelRepo.saveTripDetail(data);
                        apiStatus = SubmitStatus.FAILED;
                        break;
                }
            }
        });
        // The looping segment ends at the same progress where the SENT segment begins.
        animationView.setMinAndMaxProgress(0f, 0.3123967f);
        animationView.loop(true);
        animationView.playAnimation();
    }

    private void returnToList() {
        if (apiStatus == SubmitStatus.FAILED) {
            // Sticky, so a subscriber that registers after this post still receives the event.
            EventBus.getDefault().postSticky(new FinishedUpdatedTrip(BoundDataActionType.UPDATE_LOCAL_DATA));
        } else {
            EventBus.getDefault().postSticky(new FinishedUpdatedTrip(BoundDataActionType.UPDATE_REMOTE_DATA));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending status updates go first, since they write to the views that unbind sets to null.
        statusHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
