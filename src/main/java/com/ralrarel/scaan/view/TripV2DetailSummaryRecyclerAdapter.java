/*
 * Feeds a list of trip detail view models held in LiveData to a RecyclerView through data binding,
 * picking a layout from each item's cellType. The adapter observes the LiveData with the parent as
 * lifecycle owner and refreshes every row on each change. The parent must therefore implement
 * LifecycleOwner, or the constructor cast throws ClassCastException. Each bound row gets its view
 * model, the parent callback for cells other than types 1 and 3, and the parent as lifecycle owner
 * so that LiveData inside the row keeps it updated.
 */
package com.ralrarel.scaan.view;

import android.content.Context;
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
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent;
import com.ralrarel.scaan.viewmodels.TripV2DetailViewModel;

import java.util.List;

public class TripV2DetailSummaryRecyclerAdapter extends RecyclerView.Adapter<TripV2DetailSummaryRecyclerAdapter.BindingHolder>{

    private static final String TAG = "TripV2DetailSummaryRecyclerAdapter";

    private Context context;
    private LayoutInflater inflater;
    private IRecyclerViewToTripDetailParent parent;
    private MediatorLiveData<List<TripV2DetailViewModel>> data;

    public TripV2DetailSummaryRecyclerAdapter(Context context, IRecyclerViewToTripDetailParent parent, MediatorLiveData<List<TripV2DetailViewModel>> data) {
        this.context = context;
        this.parent = parent;
        inflater = LayoutInflater.from(context);
        this.data = data;

        notifyDataSetChanged();

        // LiveData delivers changes only while the parent is at least started, and the whole list
        // is redrawn because no diff is computed.
        this.data.observe((LifecycleOwner)parent, tripV2DetailViewModels -> {
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // cell types: 1 = group title, 2 = leg detail, 3 = summary, anything else = add button
        switch (viewType) {
            case 2:
                binding = DataBindingUtil.inflate(inflater, R.layout.recycle_trip_v2_detail_leg, parent, false);
                break;
            case 1:
                binding = DataBindingUtil.inflate(inflater, R.layout.recycle_trip_v2_detail_group_title, parent, false);
                break;
            case 3:
                binding = DataBindingUtil.inflate(inflater, R.layout.recycle_trip_v2_detail_summary, parent, false);
                break;
            default:
                binding = DataBindingUtil.inflate(inflater, R.layout.recycle_trip_v2_detail_add_leg_btn, parent, false);
                break;
        }

        return new BindingHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // getValue is non-null here because getItemCount returns 0 while the value is null, so no
        // row is bound in that case.
        TripV2DetailViewModel detailViewModel = data.getValue().get(position);
        // binding variable ids: 4 = the cell's view model, 1 = the parent callback
        holder.binding.setVariable(BR.viewModel, detailViewModel);
        if (detailViewModel.cellType != 1 && detailViewModel.cellType != 3) {
            holder.binding.setVariable(BR.parent, this.parent);
        }
        holder.binding.setLifecycleOwner((LifecycleOwner) parent);
        // Applies the new values at once rather than on the next frame, so a recycled row is
        // measured and drawn with this item's content.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        List<TripV2DetailViewModel> data = this.data.getValue();
        return (data==null)? 0: data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return  data.getValue().get(position).cellType;
    }

    class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;
        BindingHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding already made for a root inflated through
            // DataBindingUtil.inflate, and creates one only if none exists.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
