/*
 * Shows a list of city search results and announces the one the user taps. Each row displays the
 * city name and a "region, country" line, and a click on the row panel posts a
 * CityLocationSelectedEvent carrying that row's DTO on the default EventBus, where any subscriber
 * can react.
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
import com.ralrarel.scaan.dto.rest.receive.CityLocationDTO;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CityRecycleAdapter extends RecyclerView.Adapter<CityRecycleAdapter.MyViewHolder> {

    private static final String TAG = "CityRecycleAdapter";

    private LayoutInflater inflater;
    private Activity context;
    private List<CityLocationDTO> data;

    public CityRecycleAdapter(Activity context, List<CityLocationDTO> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.recycle_city_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        CityLocationDTO row = data.get(i);
        myViewHolder.setData(row);
        // The click listener is replaced on every bind, so a recycled row always posts the item it
        // now shows.
        myViewHolder.setListeners(row);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private CityLocationDTO data;
        private TextView location;
        private TextView region;
        private LinearLayout panel;

        MyViewHolder(View v) {
            super(v);
            location = v.findViewById(R.id.city);
            region = v.findViewById(R.id.region);
            panel = v.findViewById(R.id.panel);
        }

        public void setData(CityLocationDTO data) {
            this.data = data;
            // The country name comes from Locale in the device's default language; a null code
            // gives an empty name.
            String countryName = this.data.getCountryCode() == null? "" : new Locale("", this.data.getCountryCode()).getDisplayCountry();
            String region =  this.data.getRegion() == null ? "" : this.data.getRegion();
            // A missing or empty region hides the country too. Example: region "Ontario" with code
            // "CA" gives "Ontario, Canada" on an English device, while a null code gives "Ontario,
            // ".
            region = region.isEmpty()? region : region + ", " + countryName;
            location.setText(this.data.getName());
            this.region.setText(region);
        }

        void setListeners(CityLocationDTO item) {
            panel.setOnClickListener((view) -> {
                EventBus.getDefault().post(new CityLocationSelectedEvent(item));
            });
        }

    }

}
