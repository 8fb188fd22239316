/*
 * Full-screen viewer that loads the image from the IMAGE_URL extra with Picasso, showing no
 * placeholder while it loads. It attaches PhotoViewAttacher to the view so the image can be zoomed
 * and panned by gesture.
 */
package com.ralrarel.scaan.controller;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.R;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class EnlargeImageActivity extends AppCompatActivity {


    @BindView(R.id.enlargeImageView)
    ImageView image;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_enlarge);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("IMAGE_URL");
        Picasso.with(this)
                .load(url)
                .noPlaceholder()
                .into(image);

        new PhotoViewAttacher(image);

    }
}
