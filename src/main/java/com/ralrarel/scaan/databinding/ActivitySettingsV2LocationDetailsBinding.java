/*
 * Holds typed references to the views of the activity_settings_v2_location_details layout plus two
 * bindable variables: a SettingsLocationDetailViewModel and a SettingsV2LocationDetailsActivity.
 * Callers get an instance through the static inflate or bind methods. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id, and uses
 * DataBindingUtil.getDefaultComponent() when no component is passed. The constructor only stores
 * the views it is given, so the view fields never change for the binding's lifetime. The view
 * model and parent are changed through abstract setters that a concrete subclass implements, and
 * the getters return whatever is stored, which may be null.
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
import com.ralrarel.scaan.controller.SettingsV2LocationDetailsActivity;
import com.ralrarel.scaan.viewmodels.SettingsLocationDetailViewModel;

public abstract class ActivitySettingsV2LocationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatTextView deviceLocation;

  @NonNull
  public final ConstraintLayout deviceLocationPanel;

  @NonNull
  public final AppCompatTextView deviceLocationTime;

  @NonNull
  public final AppCompatTextView deviceLocationTitle;

  @NonNull
  public final AppCompatTextView googleApi;

  @NonNull
  public final AppCompatTextView googleApiError;

  @NonNull
  public final AppCompatTextView googleApiResolve;

  @NonNull
  public final AppCompatTextView highAccuracy;

  @NonNull
  public final AppCompatTextView highAccuracyError;

  @NonNull
  public final AppCompatTextView highAccuracyResolve;

  /**
   * Fields are ordered by name as strings, so line10 and line11 come before line2. The numbering
   * has gaps (no line3, line4 or line6), and each field has a matching constructor parameter in
   * the same position.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line10;

  @NonNull
  public final LinearLayout line11;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final LinearLayout line7;

  @NonNull
  public final LinearLayout line8;

  @NonNull
  public final LinearLayout line9;

  @NonNull
  public final AppCompatTextView lowAccuracy;

  @NonNull
  public final AppCompatTextView lowAccuracyError;

  @NonNull
  public final AppCompatTextView lowAccuracyResolve;

  @NonNull
  public final AppCompatTextView permissions;

  @NonNull
  public final AppCompatTextView permissionsError;

  @NonNull
  public final AppCompatTextView permissionsResolve;

  @NonNull
  public final AppCompatTextView serverLocation;

  @NonNull
  public final ConstraintLayout serverLocationPanel;

  @NonNull
  public final AppCompatTextView serverLocationTime;

  @NonNull
  public final AppCompatTextView serverLocationTitle;

  @NonNull
  public final AppCompatTextView settingsTitle;

  @NonNull
  public final AppCompatTextView smsFallbackLabel;

  /**
   * Unlike the other text fields this is a plain TextView rather than an AppCompatTextView, so
   * code that handles all labels alike must use the common TextView type.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final AppCompatImageView tpGoogleApi;

  @NonNull
  public final AppCompatImageView tpHighAccuracy;

  @NonNull
  public final AppCompatImageView tpLowAccuracy;

  @NonNull
  public final AppCompatImageView tpPermissions;

  @Bindable
  protected SettingsLocationDetailViewModel mViewModel;

  /**
   * Second bindable variable, typed to the activity. It follows the same access pattern as
   * mViewModel, through getParent and setParent.
   */
  @Bindable
  protected SettingsV2LocationDetailsActivity mParent;

  /**
   * After the component, root and local field count, the arguments arrive in field declaration
   * order. Many neighbouring parameters share the type AppCompatTextView or LinearLayout, so a
   * swapped pair still compiles but silently wires the wrong view to a field.
   */
  protected ActivitySettingsV2LocationDetailsBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, AppCompatImageView backBtn, AppCompatTextView deviceLocation,
                                                     ConstraintLayout deviceLocationPanel, AppCompatTextView deviceLocationTime,
                                                     AppCompatTextView deviceLocationTitle, AppCompatTextView googleApi,
                                                     AppCompatTextView googleApiError, AppCompatTextView googleApiResolve,
                                                     AppCompatTextView highAccuracy, AppCompatTextView highAccuracyError,
                                                     AppCompatTextView highAccuracyResolve, LinearLayout line1, LinearLayout line10,
                                                     LinearLayout line11, LinearLayout line2, LinearLayout line5, LinearLayout line7,
                                                     LinearLayout line8, LinearLayout line9, AppCompatTextView lowAccuracy,
                                                     AppCompatTextView lowAccuracyError, AppCompatTextView lowAccuracyResolve,
                                                     AppCompatTextView permissions, AppCompatTextView permissionsError,
                                                     AppCompatTextView permissionsResolve, AppCompatTextView serverLocation,
                                                     ConstraintLayout serverLocationPanel, AppCompatTextView serverLocationTime,
                                                     AppCompatTextView serverLocationTitle, AppCompatTextView settingsTitle,
                                                     AppCompatTextView smsFallbackLabel, TextView textView3, ConstraintLayout topPanel,
                                                     AppCompatImageView tpGoogleApi, AppCompatImageView tpHighAccuracy,
                                                     AppCompatImageView tpLowAccuracy, AppCompatImageView tpPermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deviceLocation = deviceLocation;
    this.deviceLocationPanel = deviceLocationPanel;
    this.deviceLocationTime = deviceLocationTime;
    this.deviceLocationTitle = deviceLocationTitle;
    this.googleApi = googleApi;
    this.googleApiError = googleApiError;
    this.googleApiResolve = googleApiResolve;
    this.highAccuracy = highAccuracy;
    this.highAccuracyError = highAccuracyError;
    this.highAccuracyResolve = highAccuracyResolve;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line2 = line2;
    this.line5 = line5;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.lowAccuracy = lowAccuracy;
    this.lowAccuracyError = lowAccuracyError;
    this.lowAccuracyResolve = lowAccuracyResolve;
    this.permissions = permissions;
    this.permissionsError = permissionsError;
    this.permissionsResolve = permissionsResolve;
    this.serverLocation = serverLocation;
    this.serverLocationPanel = serverLocationPanel;
    this.serverLocationTime = serverLocationTime;
    this.serverLocationTitle = serverLocationTitle;
    this.settingsTitle = settingsTitle;
    this.smsFallbackLabel = smsFallbackLabel;
    this.textView3 = textView3;
    this.topPanel = topPanel;
    this.tpGoogleApi = tpGoogleApi;
    this.tpHighAccuracy = tpHighAccuracy;
    this.tpLowAccuracy = tpLowAccuracy;
    this.tpPermissions = tpPermissions;
  }

  /**
   * Returns the field directly, so the result is null whenever nothing has been stored in
   * mViewModel.
   */
  @Nullable
  public SettingsLocationDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public SettingsV2LocationDetailsActivity getParent() {
    return mParent;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is applied; getViewModel
   * reflects the change only if that implementation writes mViewModel.
   */
  public abstract void setViewModel(@Nullable SettingsLocationDetailViewModel viewModel);

  public abstract void setParent(@Nullable SettingsV2LocationDetailsActivity parent);

  /**
   * Entry point for inflating under a parent container. It fills in
   * DataBindingUtil.getDefaultComponent() and hands off to the four-argument overload, so this
   * path ends in the same inflateInternal call as the others.
   */
  @NonNull
  public static ActivitySettingsV2LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsV2LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                                 @Nullable Object component) {
    // The layout id is fixed here. The explicit type argument lets inflateInternal's result be
    // returned as this binding type without a cast.
    return ViewDataBinding.<ActivitySettingsV2LocationDetailsBinding>inflateInternal(inflater, R.layout.activity_settings_v2_location_details, root, attachToRoot, component);
  }

  /**
   * For a screen with no container: the two-argument overload passes a null root and attachToRoot
   * false. The returned root view is therefore not attached anywhere, and the caller must place
   * it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySettingsV2LocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsV2LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsV2LocationDetailsBinding>inflateInternal(inflater, R.layout.activity_settings_v2_location_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ActivitySettingsV2LocationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsV2LocationDetailsBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, so the view
    // passed in is expected to come from activity_settings_v2_location_details.
    return (ActivitySettingsV2LocationDetailsBinding)bind(component, view, R.layout.activity_settings_v2_location_details);
  }
}
