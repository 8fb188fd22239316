/*
 * Shows one trip as a flat list of TripLegView cells, and each cell is drawn by the holder that
 * matches its cellType: a trip summary, date group titles, leg rows and an add button. setData
 * swaps the whole list and refreshes every row. User actions leave the adapter only as EventBus
 * events that add, modify or delete a leg or add a step before or after it. The leg menu hides its
 * add entries unless the gap to the neighbouring leg is over two minutes. The icon array and the
 * trip type label array are indexed by values from TripHelper.
 */
package com.ralrarel.scaan.view;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.Events.AddTripLegEvent;
import com.ralrarel.scaan.Events.TripLegAddPostStepEvent;
import com.ralrarel.scaan.Events.TripLegAddPreStepEvent;
import com.ralrarel.scaan.Events.TripLegDeleteStepEvent;
import com.ralrarel.scaan.Events.TripLegModifyEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Triphelpers.TripHelper;
import com.ralrarel.scaan.Triphelpers.TripLegView;
import com.ralrarel.scaan.helpersUI.DateHelper;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TripDetailRecyclerAdapter extends RecyclerView.Adapter<TripDetailRecyclerAdapter.MyViewHolder> {

    private List<TripLegView> data = new ArrayList<>();
    private final Activity context;
    private final LayoutInflater inflater;
    private final TypedArray travelIcons;
    private final String[] transportTypes;
    private final String[] tripTypes;

    public TripDetailRecyclerAdapter(Activity context, TypedArray travelIcons, String[] transportTypes, String[] tripTypes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.travelIcons = travelIcons;
        this.transportTypes = transportTypes;
        this.tripTypes = tripTypes;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder;
        View view;
        // cell types: 1 = group title, 2 = leg detail, 3 = summary, anything else = add button
        switch (i) {
            case 2:
                view = inflater.inflate(R.layout.recycle_trip_detail_leg, viewGroup, false);
                viewHolder = new LegDetail(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.recycle_trip_detail_group_title, viewGroup, false);
                viewHolder = new GroupTitle(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.recycle_trip_detail_summary, viewGroup, false);
                viewHolder = new Summary(view);
                break;
            default:
                view = inflater.inflate(R.layout.recycle_trip_detail_add_leg_btn, viewGroup, false);
                viewHolder = new AddBtn(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The cell's own type is used as the view type, and the switch in onCreateViewHolder turns
        // it into a layout and a holder class.
        return data.get(position).cellType;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.setData(data.get(i));
    }

    @Override
    public int getItemCount() {
        return (data != null)? data.size() : 0;
    }

    /**
     * The list is kept by reference, and enableAddEarlier and enableAddLater search it with
     * indexOf for the cell that was just bound.
     */
    public void setData(List<TripLegView> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Every holder registers itself in its constructor as the click handler for its whole row.
     * Each subclass decides what a click does, and the summary and title cells do nothing.
     */
    abstract class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        abstract void setData(TripLegView data);
    }


    private class Summary extends MyViewHolder {
        TextView status,from,to,dpt,arr;

        LinearLayout tripOverview, newTripPrompt;

        private TripDetail data;

        Summary(View view) {
            super(view);

            status = view.findViewById(R.id.status);
            from = view.findViewById(R.id.from);
            to = view.findViewById(R.id.to);
            dpt = view.findViewById(R.id.dpt);
            arr = view.findViewById(R.id.arr);

            tripOverview = view.findViewById(R.id.trip_overview);
            newTripPrompt = view.findViewById(R.id.new_trip_prompt);
        }

        @Override
        void setData(TripLegView tripLegView) {
            this.data = tripLegView.overView;

            // A trip with no legs shows the new trip prompt instead of the overview, and its
            // route, dates and status are left unset.
            if (data.getLegs().size() == 0) {
                tripOverview.setVisibility(View.GONE);
                newTripPrompt.setVisibility(View.VISIBLE);

            } else {
                tripOverview.setVisibility(View.VISIBLE);
                newTripPrompt.setVisibility(View.GONE);

                // TripHelper.getTripType must return an index inside tripTypes, or the lookup
                // throws ArrayIndexOutOfBoundsException.
                status.setText(tripTypes[TripHelper.getTripType(data)]);
                from.setText(data.getDepartureLocation());
                to.setText(data.getArrivalLocation());

                String dptDate = DateHelper.getDateAndTime(data.getDepartureDate());
                String arrDate = DateHelper.getDateAndTime(data.getArrivalDate());

                dpt.setText(dptDate);
                arr.setText(arrDate);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    private class LegDetail extends MyViewHolder {

        private TripDetailLeg data;
        private AppCompatImageView icon;
        private TextView dptLocation;
        private TextView arrLocation;
        private AppCompatImageView menu;
        private PopupMenu popup;

        LegDetail(View view) {
            super(view);

            icon = view.findViewById(R.id.travel_leg_icon);
            dptLocation = view.findViewById(R.id.dpt_location);
            arrLocation = view.findViewById(R.id.arr_location);
            menu = view.findViewById(R.id.menu);

            // The popup is built once per holder with the popup menu style and is reused across
            // binds.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
            popup = new PopupMenu(wrapper, menu);
            popup.getMenuInflater().inflate(R.menu.trip_recycler_leg_cell_menu, popup.getMenu());


            // Each action posts the leg held in the data field at click time. That is the leg last
            // bound to this recycled holder, not the one bound when the listener was set.
            popup.setOnMenuItemClickListener(item -> {
                switch( item.getItemId() ) {
                    case R.id.trip_recycler_leg_cell_add_pre_step:
                        EventBus.getDefault().post(new TripLegAddPreStepEvent(data));
                        break;
                    case R.id.trip_recycler_leg_cell_add_post_step:
                        EventBus.getDefault().post(new TripLegAddPostStepEvent(data));
                        break;
                    case R.id.trip_recycler_leg_cell_delete:
                        EventBus.getDefault().post(new TripLegDeleteStepEvent(data));
                        break;
                    case R.id.trip_recycler_leg_cell_modify:
                        EventBus.getDefault().post(new TripLegModifyEvent(data));
                        break;
                }

                return false;
            });

            menu.setOnClickListener(v -> popup.show());
        }

        @Override
        void setData(TripLegView tripLegView) {
            this.data = tripLegView.leg;

            // The transport mode is turned into an index in the icon array, and getResourceId
            // yields -1 for an index that has no resource.
            icon.setImageResource(travelIcons.getResourceId(TripHelper.ConvertToTripMode(data.getTransportMode()), -1));

            String dpt = data.getDepartureCityName() + ", " + data.getDepartureCountryCode();
            String arr = data.getArrivalCityName() + ", " + data.getArrivalCountryCode();

            dptLocation.setText(dpt);
            arrLocation.setText(arr);

            // The popup is shared by every leg this holder shows, so both add entries are
            // recomputed on each bind.
            Menu menuStep = popup.getMenu();
            menuStep.findItem(R.id.trip_recycler_leg_cell_add_pre_step).setVisible(enableAddEarlier(tripLegView));
            menuStep.findItem(R.id.trip_recycler_leg_cell_add_post_step).setVisible(enableAddLater(tripLegView));
        }

        @Override
        public void onClick(View v) {
            // Tapping anywhere on a leg row does the same as the menu's modify entry.
            EventBus.getDefault().post(new TripLegModifyEvent(data));
        }
    }

    private class GroupTitle extends MyViewHolder {

        private TextView title;

        GroupTitle(View view) {
            super(view);
            title = view.findViewById(R.id.group_date);
        }
        @Override
        void setData(TripLegView tripLegView) {
            title.setText(tripLegView.title);
        }

        @Override
        public void onClick(View v) {

        }
    }

    private class AddBtn extends MyViewHolder {

        AddBtn(View view)
        {
            super(view);
        }

        @Override
        public void setData(TripLegView addButton) {}

        @Override
        public void onClick(View v) {
            // The add event carries no leg, unlike the menu events.
            EventBus.getDefault().post(new AddTripLegEvent());
        }
    }

    /**
     * Decides whether a step can be inserted before this leg. It returns true for the first cell,
     * or when no earlier leg cell is found above index 0. Otherwise it returns true only when this
     * leg departs more than two minutes (120000 ms) after the previous leg arrives. For example,
     * an arrival at 10:00 and a departure at 10:05 give 300000 ms and true, while a departure at
     * 10:01 gives 60000 ms and false. A cell that is not in the list gives false.
     */
    private boolean enableAddEarlier(TripLegView tripLegView)
    {
        if (tripLegView == null) return false;

        int position = data.indexOf(tripLegView);
        if (position==-1) return false;

        if (position==0) return true;

        // walk back to the previous leg detail cell (cell type 2)
        while (--position>0)
        {
            if (data.get(position).cellType == 2)
                break;
        }

        if (position==0) return true;

        return tripLegView.leg.getDepartureDate().getTime() - data.get(position).leg.getArrivalDate().getTime() > 2*60*1000;
    }

    /**
     * Decides whether a step can be inserted after this leg, with size holding the last index. The
     * cell just before the last one always allows it. Otherwise the next leg must depart more than
     * two minutes after this leg arrives. With six cells, size is 5, so a leg at index 4 returns
     * true at once.
     */
    private boolean enableAddLater(TripLegView tripLegView)
    {
        if (tripLegView == null) return false;

        int position = data.indexOf(tripLegView);
        int size = data.size() - 1;

        if (position + 1 == size) return true;

        // walk forward to the next leg detail cell (cell type 2)
        while (++position < size - 1)
        {
            if (data.get(position).cellType == 2)
                break;
        }

        return data.get(position).leg.getDepartureDate().getTime() - tripLegView.leg.getArrivalDate().getTime() > 2*60*1000;
    }

}
