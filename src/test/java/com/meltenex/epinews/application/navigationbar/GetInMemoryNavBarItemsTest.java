/*
 * Builds the bottom bar item list for a chosen site type and plus flag, then checks the items'
 * ids, titles, icons and subscriber flags. The items helper copies the static configuration made
 * from the application context, changes only the type and the plus flag, and gets the list through
 * execute().blockingGet().
 */
package com.meltenex.epinews.application.navigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.config.StaticConfigurationFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom bar's items follow the site type and the plus flag. */
@RunWith(RobolectricTestRunner.class)
public class GetInMemoryNavBarItemsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typeAHasHomeSubscriberAndServices() {
        List<NavigationBarItem> items = items(Configuration.SiteType.TYPE_A, false);
        // Type A gives ids 0, 1 and 2 (home, subscriber and services); only the middle item is
        // flagged as subscriber.
        assertEquals(List.of(0, 1, 2), ids(items));
        assertEquals(context.getString(R.string.main_tab_home), items.get(0).getTitle());
        assertEquals("Suscriptor", items.get(1).getTitle());
        assertTrue(items.get(1).isSubscriber());
        assertEquals(R.drawable.ic_subscriptor, items.get(1).getImageRes());
        assertFalse(items.get(2).isSubscriber());
    }

    @Test
    public void typeBHasHomeServicesAndLatest() {
        List<NavigationBarItem> items = items(Configuration.SiteType.TYPE_B, false);
        // Type B gives ids 0, 2 and 4, and the last one is titled latest news.
        assertEquals(List.of(0, 2, 4), ids(items));
        assertEquals(context.getString(R.string.main_tab_latest_news), items.get(2).getTitle());
    }

    @Test
    public void plusShowsTheSubscriberTabAsAnIconAlone() {
        // With plus on, type B's second item is the subscriber tab: id 1, nav item type 1, no
        // title and the plus icon.
        NavigationBarItem plus = items(Configuration.SiteType.TYPE_B, true).get(1);
        assertEquals(1, plus.getId());
        assertEquals(1, plus.getNavItemType());
        assertNull(plus.getTitle());
        assertEquals(R.drawable.ic_plus, plus.getImageRes());
    }

    /**
     * The third constructor argument is the plus flag; every other value comes from the static
     * configuration.
     */
    private List<NavigationBarItem> items(Configuration.SiteType type, boolean plus) {
        Configuration c = StaticConfigurationFactory.make(context);
        Configuration config = new Configuration(type, c.getHomeSectionId(), plus, c.getAbbrev(), c.getHomeGroupSections(),
                c.getApiConfiguration(), c.getDefaultGeolocation(), c.getServices(), c.getLeisure(),
                c.getOpinionSectionId(), c.getPortalLang(), c.isCrashlyticsEnabled(), c.getContactUrl());
        return new GetInMemoryNavBarItems(config, context).execute().blockingGet();
    }

    /**
     * Maps the items to their ids, keeping their order.
     */
    private static List<Integer> ids(List<NavigationBarItem> items) {
        return items.stream().map(NavigationBarItem::getId).collect(Collectors.toList());
    }
}
