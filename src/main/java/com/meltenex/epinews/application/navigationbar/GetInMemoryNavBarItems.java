/*
 * Builds the bottom navigation items in memory and returns them as an already-completed Single.
 * The configuration's subscriber-tab flag chooses between two three-item layouts: home,
 * subscriber, services, or home, services, latest. Each item comes from a private build method,
 * wrapped by an add method that catches a builder argument failure, so a failed item is left out
 * instead of failing the Single. Titles come from the context's string resources, except for the
 * subscriber item.
 */
package com.meltenex.epinews.application.navigationbar;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class GetInMemoryNavBarItems implements GetNavBarItems {

    private Context context;

    public GetInMemoryNavBarItems(Configuration configuration, Context context) {
        this.configuration = configuration;
        this.context = context;
    }
    private Configuration configuration;

    @Override
    public Single<List<NavigationBarItem>> execute() {
        ArrayList<NavigationBarItem> list = new ArrayList<>();

        // The order of the add calls is the tab order. With the subscriber tab, the latest item is
        // never added; without it, the subscriber item is never added.
        if(configuration.showSubscriberTab()){
            addHomeItem(list);
            addSubscriberItem(list);
            addServicesItem(list);
        } else {
            addHomeItem(list);
            addServicesItem(list);
            addLatestItem(list);
        }

        // Single.just wraps a list that is already built, so all the building runs on the caller's
        // thread during execute, not when a subscriber arrives.
        return Single.just(list);
    }

    /**
     * If the build throws, the stack trace is printed and the item is skipped, so the returned
     * list can hold fewer than three items. The same pattern is used by each add method below.
     */
    private void addHomeItem(List<NavigationBarItem> list) {
        try {
            list.add(buildHomeItem());
        } catch (NavigationBarItem.BuilderArgumentException e) {
            e.printStackTrace();
        }
    }

    private void addSubscriberItem(List<NavigationBarItem> list) {
        try {
            list.add(buildSubscriberItem());
        } catch (NavigationBarItem.BuilderArgumentException e) {
            e.printStackTrace();
        }
    }

    private void addServicesItem(List<NavigationBarItem> list) {
        try {
            list.add(buildServicesItem());
        } catch (NavigationBarItem.BuilderArgumentException e) {
            e.printStackTrace();
        }
    }

    private void addLatestItem(List<NavigationBarItem> list) {
        try {
            list.add(buildLatestItem());
        } catch (NavigationBarItem.BuilderArgumentException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private NavigationBarItem buildHomeItem() throws NavigationBarItem.BuilderArgumentException {
        // The ids used here are 0 for home, 1 for subscriber, 2 for services and 4 for latest; no
        // item gets id 3.
        return new NavigationBarItem.Builder()
                .setId(0)
                .setImageRes(R.drawable.ic_home)
                .setTitle(context.getString(R.string.main_tab_home))
                .build();
    }

    /**
     * TYPE_ICON is kept only for the plus variant, which also gets no title. Otherwise the type is
     * TYPE_ICON_AND_TITLE, the title is the fixed "Suscriptor" and the subscriber flag is set.
     */
    @NonNull
    private NavigationBarItem buildSubscriberItem() throws NavigationBarItem.BuilderArgumentException {
        NavigationBarItem.Builder subscribe = new NavigationBarItem.Builder()
                .setId(1)
                .setNavItemType(NavigationBarItem.TYPE_ICON);

        // The plus variant keeps the icon-only type set above and gets no title. The other variant
        // replaces the type, adds the title and sets the subscriber flag.
        if (configuration.isPlus()) {
            subscribe.setImageRes(R.drawable.ic_plus);
        } else {
            subscribe.setImageRes(R.drawable.ic_subscriptor);
            subscribe.setNavItemType(NavigationBarItem.TYPE_ICON_AND_TITLE);
            subscribe.setTitle("Suscriptor");
            subscribe.setSubscriber(true);
        }

        return subscribe.build();
    }

    @NonNull
    private NavigationBarItem buildServicesItem() throws NavigationBarItem.BuilderArgumentException {
        // The services item appears in both layouts, second or third depending on the
        // subscriber-tab flag.
        return new NavigationBarItem.Builder()
                .setId(2)
                .setImageRes(R.drawable.ic_services)
                .setTitle(context.getString(R.string.main_tab_services))
                .build();

    }


    @NonNull
    private NavigationBarItem buildLatestItem() throws NavigationBarItem.BuilderArgumentException {
        return new NavigationBarItem.Builder()
                .setId(4)
                .setImageRes(R.drawable.ic_last)
                .setTitle(context.getString(R.string.main_tab_latest_news))
                .build();
    }
}
