/*
 * Starts at SplashActivity, accepts its dialog, and builds MainActivity from the intent the splash
 * started, so the home screen gets the same extras as in use. The third entry of the navigation
 * bar opens the services list. Each of its six rows is then bound into a fresh view holder and
 * checked for its title, its image and the activity its tap starts.
 */
package com.meltenex.epinews.application.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.support.SplashActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The services tab of the home screen lists the configured services and opens each. */
@RunWith(RobolectricTestRunner.class)
public class ServicesFragmentTest {

    @Test
    public void servicesTabListsTheServicesAndOpensEach() {
        TestHost.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The peek in the wait leaves the intent in the queue, so it can still be taken here.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView bar = home.findViewById(R.id.navigation_bar_view);
        // Position 2 of the navigation bar is the services tab; the wait lasts until that bar item
        // is laid out.
        TestHost.waitUntil(() -> bar.findViewHolderForAdapterPosition(2) != null);
        bar.findViewHolderForAdapterPosition(2).itemView.performClick();

        TestHost.waitUntil(() -> home.findViewById(R.id.services_list) != null);
        RecyclerView list = home.findViewById(R.id.services_list);
        TestHost.waitUntil(() -> list.getAdapter().getItemCount() == 6);

        List<String> names = Arrays.asList("Agenda de ocio", "Guía de negocios", "Guía TV", "En directo",
                "Cartelera de cines", "Tráfico");
        List<Class<?>> screens = Arrays.asList(LeisureListActivity.class, LeisureListActivity.class, TVGuideActivity.class,
                LiveActivity.class, CinemaListActivity.class, TrafficActivity.class);
        for (int i = 0; i < 6; i++) {
            // A holder is created with view type 0 and bound by hand for each position, so rows
            // off screen are checked too and no scrolling is needed.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            assertEquals(names.get(i), ((TextView) row.itemView.findViewById(R.id.service_item_title)).getText().toString());
            assertTrue(((ImageView) row.itemView.findViewById(R.id.service_item_image)).getDrawable() != null);

            row.itemView.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            // The first two rows open the same activity and differ only by the ARG_TYPE extra, the
            // Type whose ordinal is the row's position.
            if (i < 2) assertEquals(LeisureListFragment.Type.values()[i], opened.getSerializableExtra("ARG_TYPE"));
        }
    }
}
