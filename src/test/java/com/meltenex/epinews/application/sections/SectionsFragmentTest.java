/*
 * Hosts SectionsFragment in a bare FragmentActivity and reads each row's title by scrolling it
 * into view. It then taps two rows and checks the started intent: a view intent for the link
 * section, and NewsActivity with the section's id and name for a news section.
 */
package com.meltenex.epinews.application.sections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.application.news.NewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SectionsFragment lists the stand-in's menu sections; a tap opens a news section in
 * NewsActivity and a link section in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void listsSectionsAndOpensTheTappedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SectionsFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.sections_list);
        TestHost.waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows that are laid out have a view holder, so each row is scrolled to and given
            // a pass of the waiting loop before its holder is read.
            list.scrollToPosition(i);
            TestHost.waitUntil(() -> true);
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.title_text_view)).getText().toString());
        }
        assertEquals(List.of("Deportes", "Cultura", "Opinión", "Economía", "Sociedad", "Hemeroteca"), names);

        // Position 5 is the last name listed, the link section.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:8089/portal/hemeroteca", link.getDataString());

        // Scrolled back because the loop left the list at its end, where row 1 may have no holder.
        list.scrollToPosition(1);
        TestHost.waitUntil(() -> true);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent section = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(3, section.getIntExtra("sectionId", 0));
        assertEquals("Cultura", section.getStringExtra("sectionName"));
    }
}
