/*
 * Data-binding adapters that attach a list to a RecyclerView, with one overload each for trip
 * summary cells, trip detail cells and generic cells laid out from a TypedArray of layouts. Each
 * one does nothing while the LiveData is null and gives the view a vertical LinearLayoutManager if
 * it has none. Each creates its adapter only once and passes it the LiveData itself, so later
 * binding passes leave the existing adapter in place.
 */
package com.ralrarel.scaan.bindings;

import android.content.res.TypedArray;

import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent;
import com.ralrarel.scaan.view.GenericRecyclerAdapter;
import com.ralrarel.scaan.view.TripV2DetailSummaryRecyclerAdapter;
import com.ralrarel.scaan.view.TripV2SummaryRecyclerAdapter;
import com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel;
import com.ralrarel.scaan.viewmodels.TripV2DetailViewModel;

import java.util.List;

public class RecyclerSetList {
    @BindingAdapter(value = { "listData", "parentCommunication" }, requireAll = false )
    public static void setListData(RecyclerView recyclerView, MediatorLiveData<List<TripSummaryCellViewModel>> dataItems, IRecyclerViewToTripSummaryParent communication){
        if ( dataItems== null ){
            return;
        }

        // Keeping an existing layout manager lets one set in the layout XML take precedence.
        if ( recyclerView.getLayoutManager() == null){
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }

        // The cast assumes that any adapter already set is of this type; a different adapter type
        // throws ClassCastException.
        TripV2SummaryRecyclerAdapter adapter = (TripV2SummaryRecyclerAdapter)recyclerView.getAdapter();
        if ( adapter == null ){
            // The adapter gets the LiveData itself rather than a snapshot of its list.
            TripV2SummaryRecyclerAdapter item = new TripV2SummaryRecyclerAdapter(recyclerView.getContext(),communication , dataItems);
            recyclerView.setAdapter(item);
        }
    }

    /**
     * This overload shares its attribute names with the first one, and data binding chooses
     * between them by the types of the bound expressions.
     */
    @BindingAdapter(value = { "listData", "parentCommunication" }, requireAll = false )
    public static void setListData(RecyclerView recyclerView, MediatorLiveData<List<TripV2DetailViewModel>> dataItems, IRecyclerViewToTripDetailParent communication){
        if ( dataItems== null ){
            return;
        }

        if ( recyclerView.getLayoutManager() == null){
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }

        TripV2DetailSummaryRecyclerAdapter adapter = (TripV2DetailSummaryRecyclerAdapter)recyclerView.getAdapter();
        if ( adapter == null ){
            TripV2DetailSummaryRecyclerAdapter item = new TripV2DetailSummaryRecyclerAdapter(recyclerView.getContext(),communication , dataItems);
            recyclerView.setAdapter(item);
        }
    }


    /**
     * The parentCommunication attribute is taken here as a plain ViewModel and passed to the
     * adapter along with the layouts.
     */
    @BindingAdapter(value = { "listData", "layouts","parentCommunication" }, requireAll = false )
    public static void setListData(RecyclerView recyclerView, MediatorLiveData<List<GenericCell>> dataItems, TypedArray layouts,ViewModel viewModel){
        if ( dataItems== null ){
            return;
        }

        if ( recyclerView.getLayoutManager() == null){
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }

        GenericRecyclerAdapter adapter = (GenericRecyclerAdapter) recyclerView.getAdapter();
        if ( adapter == null ){
            GenericRecyclerAdapter item = new GenericRecyclerAdapter(recyclerView.getContext(), viewModel, dataItems, layouts);
            recyclerView.setAdapter(item);
        }
    }

}
