package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.model.NewsItem;

import io.realm.Realm;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private MainActivity activity;
    private Realm realm;

    /** An item cached 40 days ago, then the app started and News tapped in the drawer. */
    @Before
    public void openNews() {
        AppTestSupport.signIn("news.reader@who.int");
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        NewsItem old = new NewsItem();
        old.setId("old");
        old.setCallCategory("CALL_1");
        old.setCreated(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)));
        old.setUpdated(old.getCreated());
        realm.copyToRealmOrUpdate(old);
        realm.commitTransaction();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        shadowOf(drawer).performItemClick(3);
        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 2 && list().getChildCount() == 2);
        while (nextStarted() != null) ;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private String rowTitle(int position) {
        return ((TextView) list().getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    private void tapRow(int position) {
        View row = list().getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a pull-down does when let go: the spinner shows and the layout calls its listener. */
    private void swipeToRefresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    @Test
    public void listShowsRecentNewsNewestFirstDropsOldAndFilters() {
        assertEquals("Road closure on the airport road", rowTitle(0));
        assertEquals("Flooding expected after heavy rain", rowTitle(1));
        assertNull(realm.where(NewsItem.class).equalTo("id", "old").findFirst());

        activity.findViewById(R.id.ifr).performClick();
        AppTestSupport.waitFor(() -> list().getChildCount() == 1);
        assertEquals("Flooding expected after heavy rain", rowTitle(0));
        activity.findViewById(R.id.advisory).performClick();
        AppTestSupport.waitFor(() -> list().getChildCount() == 1);
        assertEquals("Road closure on the airport road", rowTitle(0));
        activity.findViewById(R.id.all).performClick();
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void swipeRefreshReloadsAndOfflineShowsToast() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        swipeToRefresh(swipe);
        AppTestSupport.waitFor(() -> !swipe.isRefreshing());
        assertEquals(2, list().getAdapter().getItemCount());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        swipeToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(activity.getString(R.string.toast_network_unavailable_news), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void rowOpensDetailWithTextsSourceLinkAndServerImage() {
        tapRow(0);
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("Road closure on the airport road", ((TextView) screen.findViewById(R.id.news_title_detail)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.news_subtitle_dates)).getText().toString().startsWith("Security Officer "));
        ImageView image = screen.findViewById(R.id.news_detail_image);
        AppTestSupport.waitAdvancing(() -> image.getDrawable() != null); // Picasso hands images on after a delay

        screen.findViewById(R.id.url_preview).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/notices/airport-road", browser.getDataString());

        // A row with no image file and no source shows neither.
        tapRow(1);
        NewsDetailActivity plain = Robolectric.buildActivity(NewsDetailActivity.class, nextStarted()).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.news_detail_image).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.url_preview).getVisibility());
    }

    @Test
    public void tappingDetailImageOpensZoomableEnlargement() {
        tapRow(0);
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, nextStarted()).setup().get();
        screen.findViewById(R.id.news_detail_image).performClick();
        Intent enlarge = nextStarted();
        assertEquals(EnlargeImageActivity.class.getName(), enlarge.getComponent().getClassName());
        assertTrue(enlarge.getStringExtra("IMAGE_URL").endsWith("/api/staff/news/1/files/7"));

        EnlargeImageActivity big = Robolectric.buildActivity(EnlargeImageActivity.class, enlarge).setup().get();
        ImageView image = big.findViewById(R.id.enlargeImageView);
        AppTestSupport.waitAdvancing(() -> image.getDrawable() != null);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
    }
}
