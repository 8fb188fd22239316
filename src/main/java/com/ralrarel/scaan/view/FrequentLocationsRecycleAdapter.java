/*
 * Lists frequently used trip locations and lets the user pick one. Each row shows the city and the
 * country name derived from the stored country code, using the same row layout as the city search
 * list. A tap converts the row into a CityLocationDTO and posts the same CityLocationSelectedEvent
 * used by CityRecycleAdapter, so one subscriber can handle picks from either list.
 */
package com.ralrarel.scaan.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.Events.CityLocationSelectedEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.TripLocationSelectionActivity;
import com.ralrarel.scaan.dto.rest.receive.CityLocationDTO;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FrequentLocationsRecycleAdapter extends RecyclerView.Adapter<FrequentLocationsRecycleAdapter.MyViewHolder> {

    private static final String TAG = CityRecycleAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Activity context;
    /**
     * The list is held by reference, not copied.
     */
    private List<TripLocationSelectionActivity.TripLegCount> data;

    public FrequentLocationsRecycleAdapter(Activity context, List<TripLocationSelectionActivity.TripLegCount> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycle_city_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        TripLocationSelectionActivity.TripLegCount row = data.get(i);
        myViewHolder.setData(row);
        myViewHolder.setListeners(row);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TripLocationSelectionActivity.TripLegCount data;
        private TextView location;
        private TextView region;
        private LinearLayout panel;

        MyViewHolder(View v) {
            super(v);
            location = v.findViewById(R.id.city);
            region = v.findViewById(R.id.region);
            panel = v.findViewById(R.id.panel);
        }

        public void setData(TripLocationSelectionActivity.TripLegCount data) {
            this.data = data;
            // The country code must not be null, since the Locale constructor rejects null; unlike
            // CityRecycleAdapter there is no empty-string fallback.
            Locale l = new Locale("", data.getCountryCode());
            location.setText(this.data.getCity());
            // The second line shows only the country name, in the device's default language; no
            // region is shown.
            region.setText(l.getDisplayCountry());
        }

        void setListeners(TripLocationSelectionActivity.TripLegCount item) {
            // Builds the DTO once per bind and captures it in the listener; only country code, id
            // and name are copied, so the region field of the posted DTO stays unset.
            CityLocationDTO location = new CityLocationDTO();
            location.setCountryCode(item.getCountryCode());
            location.setId(item.getId());
            location.setName(item.getCity());
            panel.setOnClickListener((view) -> {
                EventBus.getDefault().post(new CityLocationSelectedEvent(location));
            });
        }

    }

}
