/*
 * Lists news items stored in Realm and refreshes them from the server. When the view is created it
 * opens Realm, sets up the list, swipe refresh and a three-way filter, shows the cached items and
 * then fetches; onResume and swipe refresh fetch again. A successful fetch upserts the items,
 * deletes expired ones together with their linked files, zones and sources, and redraws with the
 * current filter. newsList is the adapter's own list, so each redraw refills it in place. A tapped
 * row opens NewsDetailActivity with the item's fields as extras.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.model.NewsItem;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Connectivity;
import com.ralrarel.scaan.view.ListFragmentsDividers;
import com.ralrarel.scaan.view.NewsAdapter;
import com.ralrarel.scaan.view.RecyclerTouchListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.danlew.android.joda.JodaTimeAndroid;
import net.steamcrafted.loadtoast.LoadToast;

import org.joda.time.DateTime;

import retrofit2.Call;

public class NewsFragment extends Fragment implements IFragmentTitle {
    private static final String TAG = "NewsFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.segmented)
    SegmentedGroup segmented;

    /**
     * Host context from onAttach, cleared in onDetach; it is used for Joda init, the toast and the
     * layout manager.
     */
    private Context context;

    private Unbinder unbinder;

    /**
     * Opened in onViewCreated and closed in onDestroyView; every query and write in this fragment
     * goes through it.
     */
    private Realm realm;

    private LoadToast loadToast;
    /**
     * The in-flight news request, or null when none is pending; prepareNewsData starts a new
     * request only while this is null.
     */
    private Call<ServerHeaderDTO<ArrayList<NewsItem>>> news;

    private WebAPIService webAPIService;

    /**
     * Shared with mAdapter, filled from Realm by addDataToView, and indexed directly by click
     * positions.
     */
    private ArrayList<NewsItem> newsList = new ArrayList<>();
    private NewsAdapter mAdapter;

    /**
     * The selected filter, one of the ADVISORIES_ constants, kept so that a finished fetch redraws
     * with the same filter.
     */
    private int currentFilter;
    private static final int ADVISORIES_ALL = 0;
    private static final int ADVISORIES_ADVISORIES = 1;
    private static final int ADVISORIES_IFR = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_list_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        webAPIService = new WebAPIService();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onViewCreated. The null check on news stops
        // this call from starting a second request while the first is still pending.
        prepareNewsData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Joda must be initialised before DateTime is used in prepareNewsData.
        JodaTimeAndroid.init(context);
        realm = Realm.getDefaultInstance();
        loadToast = new LoadToast(context);
        loadToast.setTranslationY(200);

        mAdapter = new NewsAdapter(newsList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListFragmentsDividers(getActivity(),
                LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // A position of -1 means no row lies under the touch, so the tap is ignored.
                if (position != -1)
                    itemSelected(position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        mSwipeRefreshLayout.setOnRefreshListener(this::prepareNewsData);

        // Maps the checked segment to a filter and redraws straight from Realm, without making a
        // network call.
        segmented.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.all:
                    currentFilter = ADVISORIES_ALL;
                    break;
                case R.id.advisory:
                    currentFilter = ADVISORIES_ADVISORIES;
                    break;
                case R.id.ifr:
                    currentFilter = ADVISORIES_IFR;
                    break;
            }

            addDataToView(currentFilter);
        });

        currentFilter = ADVISORIES_ALL;

        // Shows the cached items before the network request returns.
        addDataToView(currentFilter);

        prepareNewsData();
    }

    private void prepareNewsData() {
        loadToast.setText(getString(R.string.toast_gathering_new)).show();
        if (Connectivity.isConnected(getContext())) {
            // The cutoff is now minus Config.MAX_NEWS_FEED_DAYS_OLD days. It is formatted in UTC
            // with a literal Z, so the server receives the same instant whatever the device time
            // zone.
            Date sd = new DateTime(new Date()).minusDays(Config.MAX_NEWS_FEED_DAYS_OLD).toDate();
            final SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
                    Locale.getDefault());
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String start = utcFormat.format(sd);
            final String end = start;

            if (news == null) {
            news = webAPIService.getNews(start, end, new CallResponse<ArrayList<NewsItem>>
                    (getActivity()) {
                @Override
                public void onResponse() {
                    // Clearing news on any response allows the next fetch, and the refresh spinner
                    // stops.
                    news = null;
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(ArrayList<NewsItem> serverNewsData) {
                    loadToast.success();
                    realm.beginTransaction();
                    // The upsert and the deletions below run in one transaction and commit
                    // together.
                    realm.copyToRealmOrUpdate(serverNewsData);
                    //delete old records from realm
                    Date dt = new DateTime(new Date()).minusDays(Config.MAX_NEWS_FEED_DAYS_OLD).toDate();
                    // An item is removed only when both its updated and created dates fall before
                    // the cutoff, so an old item with a recent update stays.
                    RealmResults<NewsItem> results = realm.where(NewsItem.class)
                            .lessThan("updated", dt).and()
                            .lessThan("created", dt)
                            .sort("updated")
                            .findAll();
                    deleteNewItemCollection(results);
                    realm.commitTransaction();
                    addDataToView(currentFilter);
                }

                @Override
                public void onFailure(boolean withinApp) {
                    loadToast.error();
                }
            });}
        } else {
            // When offline, the user is told, the toast shows failure and the spinner stops;
            // cached data is left untouched.
            Toast.makeText(getContext(), getString(R.string.toast_network_unavailable_news),
                    Toast.LENGTH_SHORT).show();
            loadToast.error();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * This must run inside a write transaction. The child lists are cleared while the parent items
     * still exist, because Realm does not remove linked objects when their parent row is deleted.
     */
    private void deleteNewItemCollection(RealmResults<NewsItem> foundItem) {
        for (NewsItem item : foundItem) {
            deleteCollection(item.getFiles());
            deleteCollection(item.getZones());
            deleteCollection(item.getSources());
        }

        foundItem.deleteAllFromRealm();
    }

    /**
     * The raw RealmList type lets one helper serve files, zones and sources.
     */
    private void deleteCollection(RealmList items) {
        items.deleteAllFromRealm();
    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_title_news);
    }

    private void addDataToView(int AdvisoriesFilter) {
        // This empty default means an unknown filter value clears the displayed list.
        AbstractList<NewsItem> items = new RealmList<>();
        switch (AdvisoriesFilter) {
            case ADVISORIES_ALL:
                items = realm.where(NewsItem.class)
                        .sort("created", Sort.DESCENDING).findAll();
                break;
            case ADVISORIES_ADVISORIES:
                items = realm.where(NewsItem.class)
                        .equalTo("advisoryType", "ADVISORY")
                        .sort("created", Sort.DESCENDING)
                        .findAll();
                break;
            case ADVISORIES_IFR:
                items = realm.where(NewsItem.class)
                        .equalTo("advisoryType", "IFR")
                        .sort("created", Sort.DESCENDING)
                        .findAll();
                break;
        }

        // The list is refilled in place because the adapter holds this very list.
        newsList.clear();
        newsList.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    private void itemSelected(int position) {
        // position indexes newsList, which is the list the adapter currently shows.
        NewsItem item = newsList.get(position);

        Intent incidentDetails = new Intent(getActivity(), NewsDetailActivity.class);
        incidentDetails.putExtra("newsHeadline", item.getTitle());
        incidentDetails.putExtra("newsSubtitle", item.getBody());
        incidentDetails.putExtra("newsSender", item.getCreatedBy());
        // Dates travel as epoch milliseconds, and the keys must match what NewsDetailActivity
        // reads, including "newCreated".
        incidentDetails.putExtra("newCreated", item.getCreated().getTime());
        incidentDetails.putExtra("newsUpdated", item.getUpdated().getTime());
        incidentDetails.putExtra("callType", item.getCallCategory());
        incidentDetails.putExtra("incidentType", item.getIncidentCategory());
        // Only the first source is forwarded, and only when it exists.
        if (item.getSources() != null && item.getSources().size() > 0 &&
                item.getSources().get(0) != null) {
            incidentDetails.putExtra("sourcesURL", item.getSources().get(0).getUrl());
            incidentDetails.putExtra("sourcesTitle", item.getSources().get(0).getTitle());
            incidentDetails.putExtra("sourcesImageURL", item.getSources().get(0).getImageUrl());
        }

        // Only the first file is forwarded, and only when its type is IMAGE; its id together with
        // the item id lets the detail screen build the image URL.
        if (item.getFiles() != null && item.getFiles().size() > 0 &&
                item.getFiles().get(0) != null && item.getFiles().get(0).getFileType().
                equals("IMAGE")) {
            incidentDetails.putExtra("fileID", item.getFiles().get(0).getId());
            incidentDetails.putExtra("newsID", item.getId());
        }
        startActivity(incidentDetails);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A pending request is cancelled before the views and the Realm it updates are released.
        if (news != null) {
            news.cancel();
            news = null;
        }

        unbinder.unbind();
        // Pairs with getDefaultInstance in onViewCreated.
        realm.close();
    } // onDestroyView

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Row callbacks passed to RecyclerTouchListener, which reports the touched adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
