/*
 * Drives a RecyclerView whose rows are data-bound layouts picked per cell type. The cell list
 * lives in a MediatorLiveData that the adapter observes for the lifetime of the context, and every
 * new value triggers a full notifyDataSetChanged. The item view type is the cell's cellType, which
 * onCreateViewHolder uses as an index into the layouts TypedArray, and each bind sets the cell
 * and, when one is given, the parent view model as binding variables.
 */
package com.ralrarel.scaan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell;

import java.util.List;

public class GenericRecyclerAdapter extends RecyclerView.Adapter<GenericRecyclerAdapter.BindingHolder> {

    private static final String TAG = TripV2DetailSummaryRecyclerAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Context context;
    private MediatorLiveData<List<GenericCell>> data;
    private ViewModel parent; // Optional for parent viewModel
    private TypedArray layouts;

    /**
     * The context must also be a LifecycleOwner, such as an AppCompatActivity, because it is cast
     * for the observer and for each binding's lifecycle owner.
     */
    public GenericRecyclerAdapter(Context context, ViewModel parent, MediatorLiveData<List<GenericCell>> data, TypedArray layouts) {
        this.context = context;
        this.parent = parent;
        this.layouts = layouts;
        this.inflater = LayoutInflater.from(context);
        this.data = data;

        // The observer is removed automatically when that lifecycle is destroyed, so the adapter
        // needs no explicit unsubscribe.
        this.data.observe((LifecycleOwner) context, list -> {
            Log.i(TAG, "Data size = " + list.size());
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Here i is the view type from getItemViewType, so a cell with cellType 2 inflates the
        // layout at index 2 of layouts; a missing index yields resource id 0.
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.getResourceId(i, 0), viewGroup, false);
        return new BindingHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int i) {
        // Reads the current LiveData value directly, which is only reached when getItemCount
        // reported a non-null list.
        GenericCell row = data.getValue().get(i);
        // Binding variable ids: 4 is the cell item, 1 the parent view model
        holder.binding.setVariable(BR.viewModel, row);
        if( parent != null)
            holder.binding.setVariable(BR.parent, parent);
        // Lets LiveData referenced by the layout expressions update the row while the owner is
        // active.
        holder.binding.setLifecycleOwner((LifecycleOwner) context);
        // Binds at once rather than on the next frame, so the row is measured with its final
        // content.
        holder.binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return data.getValue() == null? 0 : data.getValue().size();
    }

    @Override
    public int getItemViewType(int i) {
        // Assumes a non-null list; RecyclerView only asks for types within the count from
        // getItemCount.
        return data.getValue().get(i).cellType;
    }


    class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the root already inflated by DataBindingUtil.inflate in onCreateViewHolder.
            binding  = DataBindingUtil.bind(itemView);
        }

    }
}
