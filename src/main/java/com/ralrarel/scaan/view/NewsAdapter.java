/*
 * Shows news items in a RecyclerView, one inflated news row per item, filling in the title, the
 * author with a relative time, the advisory and incident labels, a call level badge and an
 * optional thumbnail. onCreateViewHolder stores the parent's context, and onBindViewHolder later
 * hands it to Picasso, so a row must be created before it is bound. The list passed to the
 * constructor is held by reference and read on every bind and count.
 */
package com.ralrarel.scaan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.model.NewsFile;
import com.ralrarel.scaan.model.NewsItem;
import com.ralrarel.scaan.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsAdapter extends  RecyclerView.Adapter<NewsAdapter.MyViewHolder>{
    private Context context;
    private Utilities util;
    private ArrayList<NewsItem> newsList;


    /**
     * Holds the row's views, which are looked up once when the row is inflated so that binding
     * does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        private TextView created;
        private TextView advisoryType;
        private TextView incidentType;
        private TextView callType;
        private ImageView callTypeImage;
        private ImageView newsThumb;

        MyViewHolder(View view) {
            super(view);
            title =  view.findViewById(R.id.title);
            created = view.findViewById(R.id.created);
            callTypeImage = view.findViewById(R.id.call_type_image);
            newsThumb = view.findViewById(R.id.news_thumb);
            callType = view.findViewById(R.id.call_type);
            incidentType = view.findViewById(R.id.incident_type);
            advisoryType = view.findViewById(R.id.advisory_type);
        }
    }


    public NewsAdapter(ArrayList<NewsItem> newsList) {
        this.newsList = newsList;
        this.util = new Utilities();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept for the thumbnail loader in onBindViewHolder, which has no parent view to take a
        // context from.
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_list_row, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        NewsItem news = this.newsList.get(i);
        String created = news.getCreatedBy() + " " + util.getFriendlyTimeDiff(news.getCreated());

        myViewHolder.title.setText(news.getTitle());
        myViewHolder.created.setText(created);

        myViewHolder.advisoryType.setText(news.getAdvisoryType());
        myViewHolder.incidentType.setText(news.getIncidentCategory());

        // Maps the call category to a level digit and a coloured triangle. getCallCategory must
        // not return null, because switching on a null String throws NullPointerException. An
        // unknown category blanks the digit and leaves the image as it was.
        switch(news.getCallCategory()) {
            case "CALL_1":
                myViewHolder.callType.setText("1");
                myViewHolder.callTypeImage.setImageResource(R.drawable.yellow_triangle);
                break;
            case "CALL_2":
                myViewHolder.callType.setText("2");
                myViewHolder.callTypeImage.setImageResource(R.drawable.orange_triangle);
                break;
            case "CALL_3":
                myViewHolder.callType.setText("3");
                myViewHolder.callTypeImage.setImageResource(R.drawable.red_triangle);
                break;
            default:
                myViewHolder.callType.setText("");
        }

        // A thumbnail is fetched only when the first attached file exists. The URL joins the host,
        // the news id and the file id, so news 12 with first file 7 gives host +
        // /api/staff/news/12/files/7, scaled to fill the image view and cropped at the centre.
        if (news.getFiles() != null && news.getFiles().size() > 0 && news.getFiles().get(0) != null) {
            String makeThumbUrl = ConfigOrg.getInstance().hostUrl() + "/api/staff/news/" + news.getId() + "/files/" + ((NewsFile) news.getFiles().get(0)).getId();

            Picasso.with(this.context).load(makeThumbUrl).fit().centerCrop()
                    .noPlaceholder()
                    .into(myViewHolder.newsThumb);
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and never for a different item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.newsList.size();
    }
}
