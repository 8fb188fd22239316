/*
 * Holds typed references to the views of the activity_settings_v2_sms_fall_back_details layout
 * plus two bindable variables: a SettingsSMSDetailViewModel and a
 * SettingsV2SmsFallBackDetailsActivity. Callers get instances through the static inflate and bind
 * methods. These route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id, and use DataBindingUtil's default component when none is given. The constructor sets the
 * view fields once. The two variables change through abstract setters that a concrete subclass
 * implements, and the getters read them back, possibly as null.
 */
package com.ralrarel.scaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.SettingsV2SmsFallBackDetailsActivity;
import com.ralrarel.scaan.viewmodels.SettingsSMSDetailViewModel;

public abstract class ActivitySettingsV2SmsFallBackDetailsBinding extends ViewDataBinding {
  /**
   * Fields are sorted by name, with uppercase before lowercase, so noSmsAppError precedes
   * noneSmsDeviceError. The constructor takes them in exactly this order, so a new view must be
   * inserted at the matching position in both.
   */
  @NonNull
  public final AppCompatTextView airplaneModeError;

  @NonNull
  public final AppCompatTextView airplaneModeErrorResolve;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatTextView fallbackNumber;

  @NonNull
  public final AppCompatTextView fallbackNumberError;

  /**
   * The row containers are numbered line1, line2, line3, line5 and line6; there is no line4.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final LinearLayout line6;

  @NonNull
  public final AppCompatTextView noSmsAppError;

  @NonNull
  public final AppCompatTextView noneSmsDeviceError;

  @NonNull
  public final AppCompatTextView registeredNumber;

  @NonNull
  public final AppCompatTextView registeredNumberError;

  @NonNull
  public final AppCompatTextView registeredNumberResolve;

  @NonNull
  public final AppCompatTextView settingsTitle;

  @NonNull
  public final AppCompatTextView simError;

  @NonNull
  public final AppCompatTextView smsCapableLabel;

  @NonNull
  public final AppCompatTextView smsFallbackLabel;

  /**
   * A plain TextView, not an AppCompatTextView like the other labels, so code that handles labels
   * generically must use the TextView type.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final AppCompatImageView tpFallbackNumber;

  @NonNull
  public final AppCompatImageView tpRegisteredNumber;

  @Bindable
  protected SettingsSMSDetailViewModel mViewModel;

  @Bindable
  protected SettingsV2SmsFallBackDetailsActivity mParent;

  /**
   * Several neighbouring parameters share a type, for example the run of five LinearLayouts.
   * Swapping two of them still compiles but assigns the wrong view to a field.
   */
  protected ActivitySettingsV2SmsFallBackDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView airplaneModeError,
      AppCompatTextView airplaneModeErrorResolve, AppCompatImageView backBtn,
      AppCompatTextView fallbackNumber, AppCompatTextView fallbackNumberError,
      LinearLayout line1, LinearLayout line2, LinearLayout line3, LinearLayout line5,
      LinearLayout line6, AppCompatTextView noSmsAppError, AppCompatTextView noneSmsDeviceError,
      AppCompatTextView registeredNumber, AppCompatTextView registeredNumberError,
      AppCompatTextView registeredNumberResolve, AppCompatTextView settingsTitle,
      AppCompatTextView simError, AppCompatTextView smsCapableLabel,
      AppCompatTextView smsFallbackLabel, TextView textView3, ConstraintLayout topPanel,
      AppCompatImageView tpFallbackNumber, AppCompatImageView tpRegisteredNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airplaneModeError = airplaneModeError;
    this.airplaneModeErrorResolve = airplaneModeErrorResolve;
    this.backBtn = backBtn;
    this.fallbackNumber = fallbackNumber;
    this.fallbackNumberError = fallbackNumberError;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.line6 = line6;
    this.noSmsAppError = noSmsAppError;
    this.noneSmsDeviceError = noneSmsDeviceError;
    this.registeredNumber = registeredNumber;
    this.registeredNumberError = registeredNumberError;
    this.registeredNumberResolve = registeredNumberResolve;
    this.settingsTitle = settingsTitle;
    this.simError = simError;
    this.smsCapableLabel = smsCapableLabel;
    this.smsFallbackLabel = smsFallbackLabel;
    this.textView3 = textView3;
    this.topPanel = topPanel;
    this.tpFallbackNumber = tpFallbackNumber;
    this.tpRegisteredNumber = tpRegisteredNumber;
  }

  @Nullable
  public SettingsSMSDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public SettingsV2SmsFallBackDetailsActivity getParent() {
    return mParent;
  }

  /**
   * Abstract, so what happens on a new view model is up to the concrete binding; getViewModel
   * reflects it only if that implementation writes mViewModel.
   */
  public abstract void setViewModel(@Nullable SettingsSMSDetailViewModel viewModel);

  public abstract void setParent(@Nullable SettingsV2SmsFallBackDetailsActivity parent);

  /**
   * Supplies DataBindingUtil.getDefaultComponent() and delegates to the four-argument overload,
   * which inflates the fixed layout id via inflateInternal.
   */
  @NonNull
  public static ActivitySettingsV2SmsFallBackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsV2SmsFallBackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsV2SmsFallBackDetailsBinding>inflateInternal(inflater, R.layout.activity_settings_v2_sms_fall_back_details, root, attachToRoot, component);
  }

  /**
   * Passes no root and attachToRoot false, so the caller must attach the returned binding's root
   * view itself.
   */
  @NonNull
  public static ActivitySettingsV2SmsFallBackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsV2SmsFallBackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsV2SmsFallBackDetailsBinding>inflateInternal(inflater, R.layout.activity_settings_v2_sms_fall_back_details, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, using the default component.
   */
  public static ActivitySettingsV2SmsFallBackDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsV2SmsFallBackDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_settings_v2_sms_fall_back_details, the
    // layout id passed to ViewDataBinding.bind.
    return (ActivitySettingsV2SmsFallBackDetailsBinding)bind(component, view, R.layout.activity_settings_v2_sms_fall_back_details);
  }
}
