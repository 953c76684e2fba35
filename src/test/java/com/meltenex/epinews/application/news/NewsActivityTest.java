/*
 * Opens NewsActivity for the home section, taps a group title and follows the started intent into
 * a second NewsActivity. Both lists are read through the NewsFragmentTest helpers.
 * TestHost.waitUntil blocks until the loaded data shows in each list.
 */
package com.meltenex.epinews.application.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * NewsActivity shows one section's list; tapping a group title opens that section in another
 * NewsActivity, which lists all its items with no group titles.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    private static RecyclerView list(NewsActivity activity) {
        // The list sits inside the fragment view whose id is fragment.
        return activity.findViewById(R.id.fragment).findViewById(R.id.news_list);
    }

    @Test
    public void groupTitleTapOpensThatSectionsFullList() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("sectionId", 1).putExtra("sectionName", "Portada");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, home).setup().get();
        assertEquals("Portada", activity.getTitle().toString());
        RecyclerView homeList = list(activity);
        // Waits until the loaded home list contains the Cultura group.
        TestHost.waitUntil(() -> NewsFragmentTest.hasGroup(homeList, "Cultura"));

        // Finds the adapter position of the EpigraphNewsItem titled Cultura. If no such row
        // exists, the loop runs past the end of the list and the test fails.
        int position = 0;
        while (!(NewsFragmentTest.rows(homeList).get(position) instanceof EpigraphNewsItem)
                || !((EpigraphNewsItem) NewsFragmentTest.rows(homeList).get(position)).getTitle().equals("Cultura"))
            position++;
        // Scrolls first because findViewHolderForAdapterPosition returns null for rows that have
        // not been laid out.
        homeList.scrollToPosition(position);
        TestHost.waitUntil(() -> true);
        homeList.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        NewsActivity section = Robolectric.buildActivity(NewsActivity.class, opened).setup().get();
        assertEquals("Cultura", section.getTitle().toString());
        RecyclerView sectionList = list(section);
        TestHost.waitUntil(() -> sectionList.getAdapter().getItemCount() > 0);

        // All six Cultura items, no cap and no group titles; ads may come between them.
        List<String> titles = new ArrayList<>();
        for (NewsItem item : NewsFragmentTest.rows(sectionList)) {
            assertEquals(false, item instanceof EpigraphNewsItem);
            if (item instanceof ContentNewsItem) titles.add(((ContentNewsItem) item).getTitle());
        }
        // Cultura must have exactly six content items, and its first title and first row type are
        // checked.
        assertEquals(6, titles.size());
        assertEquals(true, titles.get(0).startsWith("El museo de bellas artes reabre"));
        assertEquals(0, NewsFragmentTest.rows(sectionList).get(0).getType());
    }

    @Test
    public void recreatedActivityKeepsOneList() {
        // Only a sectionId extra is passed, with no section name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("sectionId", 3);
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, intent).setup();
        // After recreation, exactly one fragment must remain.
        controller.recreate();
        TestHost.waitUntil(() -> true);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
