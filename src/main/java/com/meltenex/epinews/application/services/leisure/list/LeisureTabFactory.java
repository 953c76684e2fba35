package com.meltenex.epinews.application.services.leisure.list;

import android.content.Context;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.support.config.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The tabs of the leisure guide: for events one per category of the configuration's
 * available_leisure (each entry an EventsService.Type name in lower case), in that order; for
 * businesses a single list.
 */
public class LeisureTabFactory {

    private final Configuration configuration;
    private final Context context;

    public LeisureTabFactory(Configuration configuration, Context context) {
        this.configuration = configuration;
        this.context = context;
    }

    public List<LeisureListFragment> getTabs(LeisureListFragment.Type type) {
        List<LeisureListFragment> tabs = new ArrayList<>();
        if (type == LeisureListFragment.Type.BUSINESS) {
            // Businesses come in every category, so they are read as "more culture".
            tabs.add(LeisureListFragment.newInstance(type, EventsService.Type.MORE_CULTURE,
                    context.getString(R.string.service_business)));
            return tabs;
        }
        for (String name : configuration.getLeisure()) {
            EventsService.Type category = EventsService.Type.valueOf(name.toUpperCase(Locale.ROOT));
            tabs.add(LeisureListFragment.newInstance(type, category, context.getString(titleOf(category))));
        }
        return tabs;
    }

    private int titleOf(EventsService.Type category) {
        return switch (category) {
            case PROJECTIONS -> R.string.leisure_projections;
            case CONCERTS -> R.string.leisure_concerts;
            case THEATRE -> R.string.leisure_theatre;
            case PARTIES -> R.string.leisure_parties;
            case MORE_CULTURE -> R.string.leisure_more_culture;
        };
    }
}
