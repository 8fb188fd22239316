/*
 * Picks the binding class for an inflated layout and converts between layout tags, layout resource
 * ids and BR names. getDataBinder turns a layout resource id into a local number from 1 to 23
 * through INTERNAL_LAYOUT_ID_LOOKUP and switches on that number. It then checks the root view's
 * tag against the single string accepted for that layout and constructs the matching BindingImpl.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns BR ids into names through InnerBrLookup. The lookup tables and the
 * switch list the same 23 layouts and must be kept in step; all are static and filled once at
 * class initialization.
 */
package com.ralrarel.scaan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarel.scaan.databinding.ActivitySettingsV2LocationDetailsBindingImpl;
import com.ralrarel.scaan.databinding.ActivitySettingsV2SmsFallBackDetailsBindingImpl;
import com.ralrarel.scaan.databinding.ActivityTripV2NotEditableSummaryBindingImpl;
import com.ralrarel.scaan.databinding.BoundDialogBindingImpl;
import com.ralrarel.scaan.databinding.ContactEntryDetailBindingImpl;
import com.ralrarel.scaan.databinding.ContactGroupTitleBindingImpl;
import com.ralrarel.scaan.databinding.EmergencyContactsBindingImpl;
import com.ralrarel.scaan.databinding.FragmentTripV2LegDetailBindingImpl;
import com.ralrarel.scaan.databinding.HelpFragmentBindingImpl;
import com.ralrarel.scaan.databinding.RecycleHelpFaqBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripSummaryCellBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripSummaryMonthHeaderBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2DetailAddLegBtnBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2DetailGroupTitleBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2DetailLegBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2DetailSummaryBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2NonEditHeaderBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2NonEditInfoBannerBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2NonEditLegAccommodationContactDetailsBindingImpl;
import com.ralrarel.scaan.databinding.RecycleTripV2NonEditLegHeaderBindingImpl;
import com.ralrarel.scaan.databinding.SettingsV2FragmentBindingImpl;
import com.ralrarel.scaan.databinding.TripDetailSummaryFragmentBindingImpl;
import com.ralrarel.scaan.databinding.TripV2RequestsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the DataBinderMapper lookups; an unknown layout id, tag or BR id gets null or 0 back
 * rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key;
   * getDataBinder reads 0 as "layout not handled here", so no real layout may use it.
   */
  private static final int LAYOUT_ACTIVITYSETTINGSV2LOCATIONDETAILS = 1;

  private static final int LAYOUT_ACTIVITYSETTINGSV2SMSFALLBACKDETAILS = 2;

  private static final int LAYOUT_ACTIVITYTRIPV2NOTEDITABLESUMMARY = 3;

  private static final int LAYOUT_BOUNDDIALOG = 4;

  private static final int LAYOUT_CONTACTENTRYDETAIL = 5;

  private static final int LAYOUT_CONTACTGROUPTITLE = 6;

  private static final int LAYOUT_EMERGENCYCONTACTS = 7;

  private static final int LAYOUT_FRAGMENTTRIPV2LEGDETAIL = 8;

  private static final int LAYOUT_HELPFRAGMENT = 9;

  private static final int LAYOUT_RECYCLEHELPFAQ = 10;

  private static final int LAYOUT_RECYCLETRIPSUMMARYCELL = 11;

  private static final int LAYOUT_RECYCLETRIPSUMMARYMONTHHEADER = 12;

  private static final int LAYOUT_RECYCLETRIPV2DETAILADDLEGBTN = 13;

  private static final int LAYOUT_RECYCLETRIPV2DETAILGROUPTITLE = 14;

  private static final int LAYOUT_RECYCLETRIPV2DETAILLEG = 15;

  private static final int LAYOUT_RECYCLETRIPV2DETAILSUMMARY = 16;

  private static final int LAYOUT_RECYCLETRIPV2NONEDITHEADER = 17;

  private static final int LAYOUT_RECYCLETRIPV2NONEDITINFOBANNER = 18;

  private static final int LAYOUT_RECYCLETRIPV2NONEDITLEGACCOMMODATIONCONTACTDETAILS = 19;

  private static final int LAYOUT_RECYCLETRIPV2NONEDITLEGHEADER = 20;

  private static final int LAYOUT_SETTINGSV2FRAGMENT = 21;

  private static final int LAYOUT_TRIPDETAILSUMMARYFRAGMENT = 22;

  private static final int LAYOUT_TRIPV2REQUESTSFRAGMENT = 23;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ constant; sized for the 23
   * layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each line links one layout resource to its local id. A layout added here also needs a case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup, or lookups for it return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_v2_location_details, LAYOUT_ACTIVITYSETTINGSV2LOCATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_v2_sms_fall_back_details, LAYOUT_ACTIVITYSETTINGSV2SMSFALLBACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_v2_not_editable_summary, LAYOUT_ACTIVITYTRIPV2NOTEDITABLESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bound_dialog, LAYOUT_BOUNDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_entry_detail, LAYOUT_CONTACTENTRYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_group_title, LAYOUT_CONTACTGROUPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emergency_contacts, LAYOUT_EMERGENCYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_v2_leg_detail, LAYOUT_FRAGMENTTRIPV2LEGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_fragment, LAYOUT_HELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_help_faq, LAYOUT_RECYCLEHELPFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_summary_cell, LAYOUT_RECYCLETRIPSUMMARYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_summary_month_header, LAYOUT_RECYCLETRIPSUMMARYMONTHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_detail_add_leg_btn, LAYOUT_RECYCLETRIPV2DETAILADDLEGBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_detail_group_title, LAYOUT_RECYCLETRIPV2DETAILGROUPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_detail_leg, LAYOUT_RECYCLETRIPV2DETAILLEG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_detail_summary, LAYOUT_RECYCLETRIPV2DETAILSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_non_edit_header, LAYOUT_RECYCLETRIPV2NONEDITHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_non_edit_info_banner, LAYOUT_RECYCLETRIPV2NONEDITINFOBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_non_edit_leg_accommodation_contact_details, LAYOUT_RECYCLETRIPV2NONEDITLEGACCOMMODATIONCONTACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_trip_v2_non_edit_leg_header, LAYOUT_RECYCLETRIPV2NONEDITLEGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_v2_fragment, LAYOUT_SETTINGSV2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_detail_summary_fragment, LAYOUT_TRIPDETAILSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_v2_requests_fragment, LAYOUT_TRIPV2REQUESTSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.bound_dialog yields 4 (LAYOUT_BOUNDDIALOG), while any resource id not
    // registered above yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts go further; for 0 the tag is never read and control falls through to
    // the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view carries no tag cannot be matched to a case, so this
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 23 local ids has a case; each case accepts exactly one tag string and throws
      // IllegalArgumentException, quoting the received tag, for anything else.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSETTINGSV2LOCATIONDETAILS: {
          // equals is called on the string literal, so a tag that is not a String just fails the
          // check and leads to the exception below.
          if ("layout/activity_settings_v2_location_details_0".equals(tag)) {
            return new ActivitySettingsV2LocationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_v2_location_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSV2SMSFALLBACKDETAILS: {
          if ("layout/activity_settings_v2_sms_fall_back_details_0".equals(tag)) {
            return new ActivitySettingsV2SmsFallBackDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_v2_sms_fall_back_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPV2NOTEDITABLESUMMARY: {
          if ("layout/activity_trip_v2_not_editable_summary_0".equals(tag)) {
            return new ActivityTripV2NotEditableSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_v2_not_editable_summary is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.bound_dialog maps to 4, the tag "layout/bound_dialog_0"
        // passes and a BoundDialogBindingImpl is built on the view; a tag such as
        // "layout/help_fragment_0" reaching this case throws instead.
        case  LAYOUT_BOUNDDIALOG: {
          if ("layout/bound_dialog_0".equals(tag)) {
            return new BoundDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bound_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTENTRYDETAIL: {
          if ("layout/contact_entry_detail_0".equals(tag)) {
            return new ContactEntryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_entry_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTGROUPTITLE: {
          if ("layout/contact_group_title_0".equals(tag)) {
            return new ContactGroupTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_group_title is invalid. Received: " + tag);
        }
        case  LAYOUT_EMERGENCYCONTACTS: {
          if ("layout/emergency_contacts_0".equals(tag)) {
            return new EmergencyContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emergency_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPV2LEGDETAIL: {
          if ("layout/fragment_trip_v2_leg_detail_0".equals(tag)) {
            return new FragmentTripV2LegDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_v2_leg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPFRAGMENT: {
          if ("layout/help_fragment_0".equals(tag)) {
            return new HelpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEHELPFAQ: {
          if ("layout/recycle_help_faq_0".equals(tag)) {
            return new RecycleHelpFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_help_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPSUMMARYCELL: {
          if ("layout/recycle_trip_summary_cell_0".equals(tag)) {
            return new RecycleTripSummaryCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_summary_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPSUMMARYMONTHHEADER: {
          if ("layout/recycle_trip_summary_month_header_0".equals(tag)) {
            return new RecycleTripSummaryMonthHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_summary_month_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2DETAILADDLEGBTN: {
          if ("layout/recycle_trip_v2_detail_add_leg_btn_0".equals(tag)) {
            return new RecycleTripV2DetailAddLegBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_detail_add_leg_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2DETAILGROUPTITLE: {
          if ("layout/recycle_trip_v2_detail_group_title_0".equals(tag)) {
            return new RecycleTripV2DetailGroupTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_detail_group_title is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2DETAILLEG: {
          if ("layout/recycle_trip_v2_detail_leg_0".equals(tag)) {
            return new RecycleTripV2DetailLegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_detail_leg is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2DETAILSUMMARY: {
          if ("layout/recycle_trip_v2_detail_summary_0".equals(tag)) {
            return new RecycleTripV2DetailSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_detail_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2NONEDITHEADER: {
          if ("layout/recycle_trip_v2_non_edit_header_0".equals(tag)) {
            return new RecycleTripV2NonEditHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_non_edit_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2NONEDITINFOBANNER: {
          if ("layout/recycle_trip_v2_non_edit_info_banner_0".equals(tag)) {
            return new RecycleTripV2NonEditInfoBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_non_edit_info_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2NONEDITLEGACCOMMODATIONCONTACTDETAILS: {
          if ("layout/recycle_trip_v2_non_edit_leg_accommodation_contact_details_0".equals(tag)) {
            return new RecycleTripV2NonEditLegAccommodationContactDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_non_edit_leg_accommodation_contact_details is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLETRIPV2NONEDITLEGHEADER: {
          if ("layout/recycle_trip_v2_non_edit_leg_header_0".equals(tag)) {
            return new RecycleTripV2NonEditLegHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_trip_v2_non_edit_leg_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSV2FRAGMENT: {
          if ("layout/settings_v2_fragment_0".equals(tag)) {
            return new SettingsV2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_v2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPDETAILSUMMARYFRAGMENT: {
          if ("layout/trip_detail_summary_fragment_0".equals(tag)) {
            return new TripDetailSummaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_detail_summary_fragment is invalid. Received: " + tag);
        }
        // The switch has no default. Every value above 0 that INTERNAL_LAYOUT_ID_LOOKUP can return
        // has a case, so the final return null is reached only for unregistered ids.
        case  LAYOUT_TRIPV2REQUESTSFRAGMENT: {
          if ("layout/trip_v2_requests_fragment_0".equals(tag)) {
            return new TripV2RequestsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_v2_requests_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not registered here; null tells the caller that this mapper has no
    // binding for it.
    return null;
  }

  /**
   * Variant taking several root views; it returns null for every input, after at most a tag check
   * on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view method; a result of 0 skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. A missing tag on a registered layout throws;
      // otherwise control falls through to null, because no binding is constructed here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: turns a root-view tag into the layout resource id,
   * with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early, so the HashMap below is never asked for a null key.
    if (tag == null) {
      return 0;
    }
    // For example "layout/help_fragment_0" yields R.layout.help_fragment, while an unknown or
    // differently numbered tag such as "layout/help_fragment_1" yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which would otherwise throw NullPointerException on a
    // missing tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a BR id: 4 gives "viewModel" and 0 gives "_all". An id outside 0 to 4
   * gives null, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult as well; here it is the single mapper from the data binding
   * library's base adapters package, so the list is sized 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR: each entry pairs a BR constant's value with its field name, so the two classes
   * must change together.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 is only an initial size; five keys, 0 through 4, are stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "parent");
      sKeys.put(2, "fragment");
      sKeys.put(3, "activity");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId; as a nested class it is initialized only when sKeys is
   * first accessed.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings accepted in getDataBinder's cases, and values are the
     * R.layout ids registered in INTERNAL_LAYOUT_ID_LOOKUP: 23 entries, one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_settings_v2_location_details_0", R.layout.activity_settings_v2_location_details);
      sKeys.put("layout/activity_settings_v2_sms_fall_back_details_0", R.layout.activity_settings_v2_sms_fall_back_details);
      sKeys.put("layout/activity_trip_v2_not_editable_summary_0", R.layout.activity_trip_v2_not_editable_summary);
      sKeys.put("layout/bound_dialog_0", R.layout.bound_dialog);
      sKeys.put("layout/contact_entry_detail_0", R.layout.contact_entry_detail);
      sKeys.put("layout/contact_group_title_0", R.layout.contact_group_title);
      sKeys.put("layout/emergency_contacts_0", R.layout.emergency_contacts);
      sKeys.put("layout/fragment_trip_v2_leg_detail_0", R.layout.fragment_trip_v2_leg_detail);
      sKeys.put("layout/help_fragment_0", R.layout.help_fragment);
      sKeys.put("layout/recycle_help_faq_0", R.layout.recycle_help_faq);
      sKeys.put("layout/recycle_trip_summary_cell_0", R.layout.recycle_trip_summary_cell);
      sKeys.put("layout/recycle_trip_summary_month_header_0", R.layout.recycle_trip_summary_month_header);
      sKeys.put("layout/recycle_trip_v2_detail_add_leg_btn_0", R.layout.recycle_trip_v2_detail_add_leg_btn);
      sKeys.put("layout/recycle_trip_v2_detail_group_title_0", R.layout.recycle_trip_v2_detail_group_title);
      sKeys.put("layout/recycle_trip_v2_detail_leg_0", R.layout.recycle_trip_v2_detail_leg);
      sKeys.put("layout/recycle_trip_v2_detail_summary_0", R.layout.recycle_trip_v2_detail_summary);
      sKeys.put("layout/recycle_trip_v2_non_edit_header_0", R.layout.recycle_trip_v2_non_edit_header);
      sKeys.put("layout/recycle_trip_v2_non_edit_info_banner_0", R.layout.recycle_trip_v2_non_edit_info_banner);
      sKeys.put("layout/recycle_trip_v2_non_edit_leg_accommodation_contact_details_0", R.layout.recycle_trip_v2_non_edit_leg_accommodation_contact_details);
      sKeys.put("layout/recycle_trip_v2_non_edit_leg_header_0", R.layout.recycle_trip_v2_non_edit_leg_header);
      sKeys.put("layout/settings_v2_fragment_0", R.layout.settings_v2_fragment);
      sKeys.put("layout/trip_detail_summary_fragment_0", R.layout.trip_detail_summary_fragment);
      sKeys.put("layout/trip_v2_requests_fragment_0", R.layout.trip_v2_requests_fragment);
    }
  }
}
