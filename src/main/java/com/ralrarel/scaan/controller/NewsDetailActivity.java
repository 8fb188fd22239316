/*
 * Shows one news item built entirely from Intent extras: a headline, a body, a line with the
 * sender and the times, an optional tappable source preview and an optional image. onCreate reads
 * every extra and fills the views that ButterKnife binds. It reveals the preview and the image
 * views only when their extras are present. Both image URLs are formed by prefixing the configured
 * host URL. The full image URL is kept in a field so that a tap can pass it to the enlarge screen.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class NewsDetailActivity extends AppCompatActivity {

    @BindView(R.id.news_title_detail)
    TextView headline;

    @BindView(R.id.news_fullarticle_detail)
    TextView blurb;

    @BindView(R.id.news_subtitle_dates)
    TextView dates;

    @BindView(R.id.news_detail_image)
    ImageView newImage;

    @BindView(R.id.url_preview)
    LinearLayout url_preview;

    @BindView(R.id.sourceImage)
    ImageView sourceImage;

    @BindView(R.id.sourceTitle)
    TextView sourceTitle;

    /**
     * Relative path of the source thumbnail, appended to the host URL before it is loaded.
     */
    private String sourcesImageURL;

    private Utilities util;

    /**
     * Full image URL, set only when both the file id and the news id arrive; it stays null
     * otherwise, and enlargeImage passes whatever it holds.
     */
    private String imageUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detailview);

        // Binding must come after setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        util = new Utilities();

        headline.setText(getIntent().getStringExtra("newsHeadline"));
        blurb.setText(getIntent().getStringExtra("newsSubtitle"));

        String sender = getIntent().getStringExtra("newsSender");
        // A missing timestamp defaults to -1, one millisecond before the epoch. If both timestamps
        // are missing they compare equal, so only one time is shown.
        Date createdDate = new Date();
        createdDate.setTime(getIntent().getLongExtra("newCreated", -1));
        Date updatedDate = new Date();
        updatedDate.setTime(getIntent().getLongExtra("newsUpdated", -1));

        sourcesImageURL = getIntent().getStringExtra("sourcesImageURL");
        final String sourcesURL = getIntent().getStringExtra("sourcesURL");
        String sourcesTitle = getIntent().getStringExtra("sourcesTitle");

        // The preview block and its click handler are set up only for a non-empty source URL; the
        // thumbnail and the title are each optional inside it.
        if (sourcesURL != null && !sourcesURL.isEmpty()) {
            url_preview.setVisibility(View.VISIBLE);
            if (sourcesImageURL != null && !sourcesImageURL.isEmpty()) {
                Picasso.with(this).load(ConfigOrg.getInstance().hostUrl() + sourcesImageURL)
                        .fit()
                        .placeholder(R.drawable.scann_header)
                        .error(R.drawable.ic_error)
                        .into(sourceImage);
            }

            if (sourcesTitle != null && !sourcesTitle.isEmpty()) {
                sourceTitle.setText(sourcesTitle);
            }

            // Tapping sends the source URL out with ACTION_VIEW, so the system picks the app that
            // opens it.
            url_preview.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(sourcesURL));
                startActivity(intent);
            });
        }

        final String dt;
        // When created and updated differ, the text reads "sender <created diff><updated
        // label><updated diff>". When they are equal, it reads only "sender <created diff>".
        if (!createdDate.equals(updatedDate)) {
            dt = sender + " " + util.getFriendlyTimeDiff(createdDate) + getString(R.string.news_updated) +
                    util.getFriendlyTimeDiff(updatedDate);
        } else {
            dt = sender + " " + util.getFriendlyTimeDiff(createdDate);
        }
        dates.setText(dt);

        String fileId = getIntent().getStringExtra("fileID");
        String newsId = getIntent().getStringExtra("newsID");
        // Both ids are required because the URL takes the form host +
        // /api/staff/news/{newsId}/files/{fileId}.
        if (fileId != null && newsId != null) {
            newImage.setVisibility(View.VISIBLE);
            newImage.setOnClickListener(itemView ->
                    enlargeImage());
            imageUrl = ConfigOrg.getInstance().hostUrl() + "/api/staff/news/" + newsId + "/files/" + fileId;

            Picasso.with(this).load(imageUrl)
                    .noPlaceholder()
                    .into(newImage);
        }
    }

    /**
     * Open the activity to enlarge the url image
     */
    private void enlargeImage() {
        // The URL is handed to EnlargeImageActivity under the IMAGE_URL key.
        Intent enlargeImage = new Intent(NewsDetailActivity.this, EnlargeImageActivity.class);
        enlargeImage.putExtra("IMAGE_URL", imageUrl);
        startActivity(enlargeImage);
    }
}
