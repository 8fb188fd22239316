/*
 * Binds the trip summary row. On each rebind it copies the status, departure and arrival places
 * and dates from a TripV2DetailViewModel into six text views, and sets two layouts from hasLegs.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * bits under a lock and rebinds every view when either bit is present, since every view depends
 * only on the view model.
 */
package com.ralrarel.scaan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrarel.scaan.bindings.IsVisible;

public class RecycleTripV2DetailSummaryBindingImpl extends RecycleTripV2DetailSummaryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is reached by id alone, so every slot of the bindings array holds a bound view.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.LinearLayout mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  @NonNull
  private final android.widget.LinearLayout mboundView7;

  public RecycleTripV2DetailSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots, indices 0 to 7, each one a view with a binding expression.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RecycleTripV2DetailSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero tracked observable fields, so onFieldChange has nothing to handle and returns false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the all-ones starting value with the single invalidate bit. Since 0x2 & 0x3 is
      // nonzero, executeBindings rebinds every view.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4 belongs to this layout. Any other id returns false and the value is
    // ignored.
    if (4 == variableId) {
      setViewModel((com.ralrarel.scaan.viewmodels.TripV2DetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ralrarel.scaan.viewmodels.TripV2DetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x1 also passes the 0x3 test, so a new view model rebinds every view, the same as a
      // full invalidate.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a setViewModel that runs during binding
      // leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralrarel.scaan.viewmodels.TripV2DetailViewModel viewModel = mViewModel;
    java.lang.String viewModelArrivalAt = null;
    java.lang.String viewModelStatus = null;
    java.lang.String viewModelDepartureDate = null;
    java.lang.String viewModelArrivalDate = null;
    java.lang.String viewModelDepartFrom = null;
    boolean viewModelHasLegs = false;
    boolean viewModelHasLegsJavaLangObjectNullBoolean = false;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null view model all texts become null and hasLegs stays false.
      if (viewModel != null) {
        // read viewModel.arrivalAt
        viewModelArrivalAt = viewModel.arrivalAt;
        // read viewModel.departureDate
        viewModelDepartureDate = viewModel.departureDate;
        // read viewModel.status
        viewModelStatus = viewModel.status;
        // read viewModel.arrivalDate
        viewModelArrivalDate = viewModel.arrivalDate;
        // read viewModel.departFrom
        viewModelDepartFrom = viewModel.departFrom;
        // read viewModel.hasLegs
        viewModelHasLegs = viewModel.hasLegs;
      }
      // read viewModel.hasLegs ? false : true
      viewModelHasLegsJavaLangObjectNullBoolean = (viewModelHasLegs) ? (false) : (true);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStatus);
      // mboundView2 gets hasLegs itself, while mboundView7 below gets its inverse.
      IsVisible.setVisible(this.mboundView2, viewModelHasLegs);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDepartFrom);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelArrivalAt);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDepartureDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelArrivalDate);
      // Receives the inverse of hasLegs, so the two layouts always get opposite values. With
      // hasLegs true, mboundView2 gets true and this one false. With a null view model,
      // mboundView2 gets false and this one true.
      IsVisible.setVisible(this.mboundView7, viewModelHasLegsJavaLangObjectNullBoolean);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
