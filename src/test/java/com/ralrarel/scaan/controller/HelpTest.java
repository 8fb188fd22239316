package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.jobs.WorkerJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private MainActivity main;
    private ListView drawer;

    @Before
    public void setUp() {
        AppTestSupport.signIn("help" + System.nanoTime() + "@who.int");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = main.findViewById(R.id.left_drawer);
    }

    private View helpRow() {
        return drawer.getAdapter().getView(8, null, drawer);
    }

    /** Runs the scheduled FAQ job as the JobScheduler does, until it reports it has finished. */
    private void runFaqJob() {
        JobInfo job = main.getSystemService(JobScheduler.class).getPendingJob("FAQS_UPDATE_JOB".hashCode());
        WorkerJobService service = Robolectric.buildService(WorkerJobService.class).create().get();
        assertTrue(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        AppTestSupport.waitFor(() -> shadowOf(service).getIsJobFinished());
    }

    /** A view the layout gives no id: the n-th child of the named view's parent. */
    private static View child(View root, int sibling, int n) {
        return ((ViewGroup) root.findViewById(sibling).getParent()).getChildAt(n);
    }

    private View openHelp() {
        runFaqJob();
        main.selectItem(0);
        drawer.performItemClick(helpRow(), 8, 8);
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HelpFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    @Test
    public void faqJobShowsHelpInTheDrawer() {
        assertNull(helpRow().findViewById(R.id.textViewName));
        runFaqJob();
        assertNull(helpRow().findViewById(R.id.textViewName));
        main.selectItem(3);
        assertEquals(main.getString(R.string.main_menu_option_help), ((TextView) helpRow().findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void faqsExpandAndCollapse() {
        View help = openHelp();
        RecyclerView list = (RecyclerView) child(help, R.id.faq_title, 1);
        AppTestSupport.waitFor(() -> list.getChildCount() == 3);
        View first = list.getChildAt(0);
        View content = first.findViewById(R.id.web_content);
        assertEquals(View.GONE, content.getVisibility());
        first.findViewById(R.id.subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(((TextView) content).getText().toString().startsWith("It tells the operations centre"));
        first.findViewById(R.id.subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void feedbackOpensSurveyAndContactShowsEmail() {
        View help = openHelp();
        help.findViewById(R.id.feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, help.findViewById(R.id.feedback_title).getVisibility());
        assertFalse(help.findViewById(R.id.faq_title).isShown());
        child(help, R.id.feedback_title, 4).performClick();
        Intent survey = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, survey.getAction());
        assertEquals("https://example.org/survey", survey.getDataString());

        help.findViewById(R.id.contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.findViewById(R.id.contact_title).isShown());
        assertTrue(((TextView) child(help, R.id.contact_title, 2)).getText().toString().contains("support@example.org"));
        assertFalse(help.findViewById(R.id.feedback_title).isShown());
    }
}
