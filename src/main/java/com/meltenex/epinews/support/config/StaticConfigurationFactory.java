/*
 * Builds the single Configuration for the current build by reading every value from Android
 * resources. Text values are parsed as they are read: coordinates into doubles, "id#name" home
 * group entries into Section objects, and enum names into SourceType and SiteType. Unlike the ad
 * code, which falls back to defaults, any missing or malformed resource here throws, so setup
 * fails straight away.
 */
package com.meltenex.epinews.support.config;

import android.content.Context;
import android.content.res.Resources;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.ApiConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StaticConfigurationFactory {

    /**
     * Throws NotFoundException for a missing resource, NumberFormatException for a bad coordinate
     * or group id, and IllegalArgumentException when platform_source or portal_type does not match
     * an enum name.
     */
    public static Configuration make(Context context) {

        Resources r = context.getResources();

        // Geolocation
        Configuration.GeoLocation defaultGeolocation = new Configuration.GeoLocation(
                Double.valueOf(r.getString(R.string.portal_latitude)),
                Double.valueOf(r.getString(R.string.portal_longitude))
        );

        // Home group
        List<Configuration.Section> homeSectionGroup = new ArrayList<>();

        String[] homeGroupArray = r.getStringArray(R.array.portal_home_group);
        for (String portalHomeGroup : homeGroupArray) {
            // Each entry must be "id#name", for example "12#Sports" becomes Section(12, "Sports");
            // an entry without "#" makes index 1 throw ArrayIndexOutOfBoundsException.
            String[] portalHomeGroupSplitted = portalHomeGroup.split("#");
            // Parses the part before "#"; text that is not an integer throws
            // NumberFormatException.
            int id = Integer.valueOf(portalHomeGroupSplitted[0]);
            String name = portalHomeGroupSplitted[1];

            Configuration.Section section = new Configuration.Section(id, name);
            homeSectionGroup.add(section);
        }

        // Available services
        String[] servicesArray = r.getStringArray(R.array.available_services);
        // Arrays.asList gives a fixed-size list backed by the array, so adding to or removing from
        // it throws UnsupportedOperationException.
        List<String> services = Arrays.asList(servicesArray);

        // Available leisure
        String[] leisureArray = r.getStringArray(R.array.available_leisure);
        List<String> leisure = Arrays.asList(leisureArray);

        // Opinion section
        int opinionSectionId = r.getInteger(R.integer.portal_opinion_section_id);

        // Plus
        boolean plus = r.getBoolean(R.bool.portal_plus);

        // Abbrev
        String abbrev = r.getString(R.string.portal_abbrev);

        // Source type
        ApiConfiguration.SourceType sourceType = ApiConfiguration.SourceType.valueOf(r.getString(R.string.platform_source));

        // Crashlytics tracking enabled
        boolean crashlyticsEnabled = r.getBoolean(R.bool.crashlytics_enabled);

        // Portal lang
        String portalLang = r.getString(R.string.portal_lang);

        // Api configuration
        ApiConfiguration apiConfiguration = new ApiConfiguration(
                r.getInteger(R.integer.portal_id),
                r.getString(R.string.portal_media),
                abbrev,
                r.getString(R.string.portal_base_url),
                r.getString(R.string.services_base_url),
                r.getString(R.string.portal_api_rest_base_url),
                r.getString(R.string.portal_contents_base_url),
                r.getString(R.string.portal_account_base_url),
                r.getString(R.string.portal_community_base_url),
                r.getString(R.string.portal_cinema_film_covers_base_url),
                r.getInteger(R.integer.portal_home_section_id),
                r.getString(R.string.portal_auth),
                sourceType,
                r.getString(R.string.portal_auth_api_token),
                r.getString(R.string.gfk_media_id)
        );

        // Site type
        Configuration.SiteType type = Configuration.SiteType.valueOf("TYPE_" + r.getString(R.string.portal_type));

        // Contact url
        String contactUrl = r.getString(R.string.contact_editor_url);

        // The site type name is "TYPE_" + portal_type, so "A" gives TYPE_A; portal_home_section_id
        // is read twice, once here and once for ApiConfiguration, so both hold the same id.
        return new Configuration(
                type,
                r.getInteger(R.integer.portal_home_section_id),
                plus,
                abbrev,
                homeSectionGroup,
                apiConfiguration,
                defaultGeolocation,
                services,
                leisure,
                opinionSectionId,
                portalLang,
                crashlyticsEnabled,
                contactUrl
        );
    }

}
