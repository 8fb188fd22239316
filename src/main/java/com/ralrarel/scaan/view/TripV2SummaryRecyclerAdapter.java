/*
 * Shows a LiveData list of trip summary cell view models in a RecyclerView and redraws every row
 * when the list changes. Each item's type field is also its view type: 0 inflates a month header
 * layout, and any other value inflates a trip cell layout. Rows are bound through data binding,
 * with the item as their view model. The parent callback is cast to LifecycleOwner for both the
 * list observer and the row bindings, so it must implement that interface.
 */
package com.ralrarel.scaan.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripSummaryParent;
import com.ralrarel.scaan.viewmodels.TripSummaryCellViewModel;

import java.util.List;

public class TripV2SummaryRecyclerAdapter extends RecyclerView.Adapter<TripV2SummaryRecyclerAdapter.BindingHolder> {

    private LayoutInflater inflater;
    private MediatorLiveData<List<TripSummaryCellViewModel>> data;
    private IRecyclerViewToTripSummaryParent parent;
    private Context context;
    private static final String TAG = TripV2SummaryRecyclerAdapter.class.getSimpleName();

    public TripV2SummaryRecyclerAdapter(@NonNull Context c,
                                        IRecyclerViewToTripSummaryParent parent, MediatorLiveData<List<TripSummaryCellViewModel>> livedata) {
        context = c;
        this.parent = parent;
        inflater = LayoutInflater.from(context);
        data = livedata;

        notifyDataSetChanged();
        // The observer is tied to the parent's lifecycle. A list that is already set is delivered
        // once the parent is active, so existing data shows without a separate refresh.
        this.data.observe((LifecycleOwner) parent, t -> {
            Log.i(TAG,"data size = "+t.size());
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        ViewDataBinding binding = type == 0 ? DataBindingUtil.inflate(inflater,
                R.layout.recycle_trip_summary_month_header, parent, false) :
                DataBindingUtil.inflate(inflater, R.layout.recycle_trip_summary_cell, parent, false);
        return new BindingHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // This only runs when getItemCount returned a positive size, and that needs a non-null
        // list.
        TripSummaryCellViewModel viewModel = data.getValue().get(position);
        holder.binding.setVariable(BR.viewModel, viewModel);
        // Only type 1 cells get the parent callback; headers get just their view model.
        if (viewModel.type ==1) {
            holder.binding.setVariable(BR.parent, parent);
        }
        holder.binding.setLifecycleOwner((LifecycleOwner) parent);
        // The bindings are applied now, so a recycled row shows the new item before it is measured
        // rather than a frame later.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty.
        if (data.getValue() == null) {
            return 0;
        }
        return data.getValue().size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.getValue().get(position).type;
    }

    class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(View v) {
            super(v);
            // bind returns the binding made when onCreateViewHolder inflated this root, or makes
            // one if none exists.
            binding = DataBindingUtil.bind(v);
        }
    }
}
