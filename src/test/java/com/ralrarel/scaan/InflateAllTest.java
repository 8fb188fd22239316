package com.ralrarel.scaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralrarel.scaan.Data.FAQsHeaderDAO;
import com.ralrarel.scaan.Events.OpenTravelLeg;
import com.ralrarel.scaan.Events.TripSubmitTravelRequest;
import com.ralrarel.scaan.controller.MainActivity;
import com.ralrarel.scaan.controller.TripV2DetailActionActivity;
import com.ralrarel.scaan.enums.TripLegAction;
import com.ralrarel.scaan.model.FAQsHeader;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import io.realm.Realm;

/**
 * Every activity of the manifest and every fragment of the app inflates its layout (a missing
 * resource throws while inflating). Drawer fragments (and the legal text of its footer) are shown
 * in MainActivity as its drawer does, trip fragments in TripV2DetailActionActivity as its events do.
 */
@RunWith(RobolectricTestRunner.class)
public class InflateAllTest {

    @Test
    public void everyActivityAndFragmentInflates() throws Exception {
        AppTestSupport.signInWithScreenLock("inflate.all@who.int");
        new FAQsHeaderDAO(Realm.getDefaultInstance()).store(new FAQsHeader());
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            assertTrue(info.name, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount() > 0);
            controller.pause().stop().destroy();
        }

        Set<Class<?>> shown = new HashSet<>();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        for (int position = 0; position <= 10; position++) {
            new Utilities().setTripV2FeatureEnabled(position == 1);
            if (position < 10) main.selectItem(position == 9 ? 1 : position);
            else drawer.getAdapter().getView(drawer.getCount() - 1, null, drawer).findViewById(R.id.footerLabel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertNotNull(fragment.getClass().getName(), fragment.getView());
            shown.add(fragment.getClass());
        }
        ActivityController<TripV2DetailActionActivity> tripController = Robolectric.buildActivity(TripV2DetailActionActivity.class,
                new Intent().putExtra("tripRequestId", "")).setup();
        TripV2DetailActionActivity trip = tripController.get();
        trip.onEvent(new OpenTravelLeg(null, 1, TripLegAction.NEW, null, null, 0, null, null));
        trip.onEvent(new TripSubmitTravelRequest(new TripDetail()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : trip.getSupportFragmentManager().getFragments()) {
            assertNotNull(fragment.getClass().getName(), fragment.getView());
            shown.add(fragment.getClass());
        }
        assertEquals(14, shown.size());
        mainController.pause().stop().destroy();
        tripController.pause().stop().destroy();
    }
}
