/*
 * Runs the real MainActivity under Robolectric and checks the home list of NewsFragment: the first
 * content row and the ad after it, the hidden progress bar, the titled groups with their row
 * counts, and that no title repeats. Rows arrive asynchronously, so each step polls with
 * TestHost.waitUntil. The rows are read from the adapter by reflection rather than from laid-out
 * views. Pull to refresh is triggered by calling the swipe layout's listener directly, and the
 * refilled list is then compared by size with the first load.
 */
package com.meltenex.epinews.application.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.uicomponents.cell.HighlightContentCellView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home tab of MainActivity lists the home section (1) from the stand-in, then the groups
 * of portal_home_group (2 Deportes, 3 Cultura), with ad rows; pull to refresh reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    /**
     * Reflection on the adapter's private field news gives every row, whether or not it is bound
     * to a view; renaming that field breaks each caller.
     */
    static List<NewsItem> rows(RecyclerView list) {
        return ReflectionHelpers.getField(list.getAdapter(), "news");
    }

    /** The rows once the group with that title has arrived (its title and rows come together). */
    static boolean hasGroup(RecyclerView list, String title) {
        for (NewsItem item : rows(list))
            if (item instanceof EpigraphNewsItem && ((EpigraphNewsItem) item).getTitle().equals(title)) return true;
        return false;
    }

    @Test
    public void homeListsSectionThenCappedGroupsAndPullToRefreshReloads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is not in the container straight after setup, so the test polls before
        // reading it.
        TestHost.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewsFragment);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.news_list);
        // Cultura is the last group expected, so once its title is listed the earlier rows are
        // there too.
        TestHost.waitUntil(() -> hasGroup(list, "Cultura"));

        // Copied so that the size compared after the refresh is the first load's, not that of a
        // list the refresh clears.
        List<NewsItem> rows = new ArrayList<>(rows(list));
        // The home section comes first: its first item (with image) highlighted, an ad after it.
        ContentNewsItem first = (ContentNewsItem) rows.get(0);
        assertTrue(first.getTitle().startsWith("El Gobierno aprueba el plan de vivienda"));
        assertEquals(0, first.getType());
        assertEquals("cpm_m", ((AdNewsItem) rows.get(1)).getPosition().getValue());
        assertEquals(View.GONE, root.findViewById(R.id.news_progressbar).getVisibility());
        // Position 0 must be bound as a HighlightContentCellView showing the same title as the
        // first row.
        HighlightContentCellView cell = (HighlightContentCellView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.getTitle(), ((TextView) cell.findViewById(R.id.title_text_view)).getText().toString());

        // Then one titled group per portal_home_group entry, at most 4 rows each, no title twice.
        List<String> groups = new ArrayList<>();
        List<Integer> groupSizes = new ArrayList<>();
        Set<String> titles = new HashSet<>();
        // Each group title starts a new count, and every later non-title row, ads included, adds
        // one to it. Rows before the first title count for no group. A repeated content title
        // anywhere makes the set's add return false.
        for (NewsItem item : rows) {
            if (item instanceof EpigraphNewsItem) {
                groups.add(((EpigraphNewsItem) item).getTitle() + "/" + ((EpigraphNewsItem) item).getSectionId());
                groupSizes.add(0);
            } else if (!groups.isEmpty()) {
                groupSizes.set(groups.size() - 1, groupSizes.get(groups.size() - 1) + 1);
            }
            if (item instanceof ContentNewsItem)
                assertTrue(titles.add(((ContentNewsItem) item).getTitle()));
        }
        assertEquals(List.of("Deportes/2", "Cultura/3"), groups);
        assertEquals(List.of(4, 4), groupSizes);

        // Pull to refresh empties the list and loads the same rows again.
        SwipeRefreshLayout swipe = root.findViewById(R.id.news_swipe);
        // No swipe gesture is simulated: the listener is taken from the layout's private field
        // mListener and called, after setRefreshing(true) sets the state a pull would.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
        swipe.setRefreshing(true);
        refresh.onRefresh();
        // Checked before any wait, so the refresh must empty the adapter synchronously.
        assertEquals(0, list.getAdapter().getItemCount());
        TestHost.waitUntil(() -> hasGroup(list, "Cultura"));
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        assertEquals(false, swipe.isRefreshing());
    }
}
