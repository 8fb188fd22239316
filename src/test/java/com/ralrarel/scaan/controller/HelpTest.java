package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.signInWithScreenLock("help" + System.nanoTime() + "@who.int");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A view the layout gives no id: the n-th child of the named view's parent. */
    private static View child(View root, int sibling, int n) {
        return ((ViewGroup) root.findViewById(sibling).getParent()).getChildAt(n);
    }

    private View openHelp() {
        AppTestSupport.runJob("FAQS_UPDATE_JOB");
        main.selectItem(0);
        ListView drawer = main.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getAdapter().getView(8, null, drawer), 8, 8);
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HelpFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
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
