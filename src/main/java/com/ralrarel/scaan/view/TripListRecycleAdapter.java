/*
 * Lists trip summaries, one row each, showing the last update and departure times in the device
 * zone, a translated status, the route and any remarks. A tap posts a selection event with the
 * trip id. A long press asks for confirmation before posting a delete request. Both are refused
 * with a toast when the trip is not editable or is already marked Cancelled. The status labels
 * come from two parallel arrays given to the constructor.
 */
package com.ralrarel.scaan.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.Events.TripRequestDeleteEvent;
import com.ralrarel.scaan.Events.TripRequestSelectedEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.rest.receive.TripSummaryDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;

import java.util.Arrays;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TripListRecycleAdapter extends RecyclerView.Adapter<TripListRecycleAdapter.MyViewHolder> {

    private static final String TAG = "TripListRecycleAdapter";
    private LayoutInflater inflater;
    private List<TripSummaryDTO> data;
    private Activity context;
    private List<String> modelLegStatus;
    private String[] statusTranslation;

    public TripListRecycleAdapter(Activity context, List<TripSummaryDTO> data, String[] legStatus, String[] statusTranslation) {
       this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        // legStatus and statusTranslation are parallel: the status found at index n of legStatus
        // is shown as statusTranslation[n]. Both arrays need the same order, and statusTranslation
        // needs at least as many entries.
        this.modelLegStatus = Arrays.asList(legStatus);
        this.statusTranslation = statusTranslation;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycle_trip_summary_list, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.setData(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Binds one trip and handles its clicks. The data field is set on every bind and read by both
     * click handlers, so they act on the trip currently shown.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TripSummaryDTO data;
        private TextView updated, status, from, departureDate, to, remarks;
        private RelativeLayout panel;
        private LinearLayout remarksPanel;

        MyViewHolder(View view) {
            super(view);

            updated = view.findViewById(R.id.updated);
            status = view.findViewById(R.id.status);
            from = view.findViewById(R.id.from);
            departureDate = view.findViewById(R.id.departure);
            to = view.findViewById(R.id.to);
            remarks = view.findViewById(R.id.remarks);
            remarksPanel = view.findViewById(R.id.remarks_panel);


            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void setData(TripSummaryDTO data) {
            this.data = data;
            updated.setText(getDateTime(this.data.getUpdated()));

            // A status that is not in the known list is shown as received rather than translated.
            int index = modelLegStatus.indexOf(this.data.getStatus());
            if (index == -1)
            {
                status.setText(this.data.getStatus());
            }
            else
            {
                status.setText(statusTranslation[index]);
            }
            
            from.setText(this.data.getDepartureLocation());
            departureDate.setText(getDateTime(this.data.getDepartureDate()));
            to.setText(this.data.getArrivalLocation());


            // The remarks panel is hidden for null or empty remarks and made visible otherwise,
            // because a recycled row may still carry the previous trip's visibility.
            if (this.data.getRemarks() != null && !this.data.getRemarks().isEmpty())
            {
                remarksPanel.setVisibility(View.VISIBLE);
                remarks.setText(data.getRemarks());
            }
            else
            {
                remarksPanel.setVisibility(View.GONE);
            }
        }


        /**
         * Turns the server timestamp into a short display form, or "" for null or empty input. The
         * 'Z' is matched as a literal character and the time is read as UTC, then shown in the
         * device zone.
         */
        private String getDateTime(String input){
            if (input == null || input.isEmpty())
            {
                return "";
            }

            String pattern= "yyyy-MM-dd'T'HH:mm:ss'Z'";
            // Joda's time zone data is initialised on each call before any zone is used.
            // parseDateTime throws IllegalArgumentException for text that does not match the
            // pattern.
            JodaTimeAndroid.init(MyApplication.getInstance());
            DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern).withZoneUTC();
            DateTime dateTime = dtf.parseDateTime(input).withZone(DateTimeZone.getDefault());

            if (dateTime != null) {
                String dateTimeAfterFormat = "dd/MM/YY HH:mm";
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(dateTimeAfterFormat);
                return dateTimeFormatter.print(dateTime);
            }

            return "";
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true in each branch consumes the long press, so the row's normal click
            // does not also fire.
            if (!data.isEditable()) {
                Toast.makeText(context, context.getString(R.string.toast_cannot_cancel_trip),
                        Toast.LENGTH_SHORT).show();
                return true;
            }

            // The check compares the raw status, not its translation, with the literal Cancelled,
            // and it assumes getStatus is non-null.
            if (data.getStatus().equals("Cancelled")) {
                Toast.makeText(context, context.getString(R.string.toast_already_cancelled_trip),
                        Toast.LENGTH_SHORT).show();
                return true;
            }


            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.DialogConfirm(
                    context,
                    context.getString(R.string.dialog_title_cancel_trip),
                    context.getString(R.string.dialog_message_cancel_trip),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The deletion is requested through the event only once the user
                            // confirms, and nothing in this list changes here.
                            EventBus.getDefault().post(new TripRequestDeleteEvent(data.getId()));
                        }
                    }
            );

            return true;
        }

        @Override
        public void onClick(View v) {

            // Both refusal cases share one toast here, unlike the long press, which tells them
            // apart.
            if (!data.isEditable() || data.getStatus().equals("Cancelled")) {
                Toast.makeText(context, context.getString(R.string.toast_cannot_edit_trip),
                        Toast.LENGTH_SHORT).show();
                return ;
            }


            EventBus.getDefault().post(new TripRequestSelectedEvent(this.data.getId()));
        }
    }
}
