/*
 * Drives the main screen's user status, drawer contents and login. bind shows the status held now,
 * then loads configuration on the io scheduler; once it arrives, bind follows later status
 * changes, fills the drawer and sets up the UI. The drawer is filled in two stages run one after
 * the other by Single.concat: sections from the API (with a premium group first on TYPE_A sites),
 * then the available leisure services. Each running subscription is kept in a Disposable field so
 * unbind can cancel it, and bind must come before any method that touches the screen.
 */
package com.meltenex.epinews.application.main;

import android.util.Log;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.services.leisure.Service;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter {
    private final Configuration config;
    /**
     * Each Disposable field holds one subscription; unbind disposes any of them that is non-null
     * and not yet disposed.
     */
    private Disposable disposableLogin;
    private Disposable disposableUserStatus;
    private UserManager userManager;
    private LeisureService leisureService;
    private LoadConfiguration loadConfiguration;
    /**
     * Null until bind runs; clickUserIcon, the item click handlers and the drawer callbacks all
     * dereference it.
     */
    private MainScreen screen;
    private Disposable disposableConfig;
    private Disposable disposableDrawer;
    private LoginUser loginUser;

    public MainPresenter(UserManager userManager,
                         LeisureService leisureService,
                         LoadConfiguration loadConfiguration, Configuration config, LoginUser loginUser) {
        this.userManager = userManager;
        this.leisureService = leisureService;
        this.loadConfiguration = loadConfiguration;
        this.config = config;
        this.loginUser = loginUser;
    }

    void bind(MainScreen screen) {
        this.screen = screen;
        // getValue reads the status the manager already holds, so the screen shows it before
        // configuration has finished loading.
        screen.changeUserStatus((UserStatus) userManager.getCurrentStatus().getValue());
        // Work runs on the io scheduler and results come back on the main thread, so the success
        // callback may touch the screen.
        disposableConfig = loadConfiguration.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(configuration -> {
                    // The status and drawer subscriptions start only after a configuration
                    // arrives; if loading fails, neither starts and only a debug line is logged.
                    loadUserStatus(screen);
                    loadDrawerItems(configuration);
                    screen.setupUI(configuration);
                }, e -> {
                    Log.d("ERROR", "Error trying to load configuration: " + e.getLocalizedMessage());
                });
    }

    private void loadUserStatus(MainScreen screen) {
        // Stays subscribed, so each later status emission updates the screen until unbind disposes
        // it.
        disposableUserStatus = userManager.getCurrentStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(screen::changeUserStatus, e -> {
                    Log.d("ERROR", "Error trying to load user data: " + e.getLocalizedMessage());
                });
    }

    private void loadDrawerItems(Configuration configuration) {
        // Single.concat subscribes to the services source only after the sections source succeeds,
        // so SERVICES is appended after SECTIONS; if the first fails, services are never loaded
        // and the error is only logged.
        disposableDrawer = Single.concat(
                Single.<List<Section>>create(emitter -> {
                    List<Section> collection = new ArrayList<>();
                    // A failing API call is recorded to Crashlytics and the Single still succeeds
                    // with an empty list, so the sections group is still appended and the services
                    // stage still runs.
                    try {
                        collection.addAll(ApiService.getInstance().section().getSections());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    emitter.onSuccess(collection);

                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .flatMapObservable(Observable::fromIterable)
                        .map(this::toDrawerItem)
                        .toList()
                        .doOnSuccess(drawerItems -> {
                            // The premium group is added only for TYPE_A sites, and always before
                            // the sections group.
                            if (configuration.getType() == Configuration.SiteType.TYPE_A) {
                                screen.appendMenuItems(MainScreen.MenuItemLabel.PREMIUM_USER, getPremiumItems());
                            }
                            screen.appendMenuItems(MainScreen.MenuItemLabel.SECTIONS, drawerItems);
                        }),

                leisureService.getAvailableServices()
                        .flatMapObservable(Observable::fromIterable)
                        .map(this::toDrawerItem)
                        .toList()
                        .doOnSuccess(drawerItems -> screen.appendMenuItems(MainScreen.MenuItemLabel.SERVICES, drawerItems))
        ).subscribe(drawerItems -> { }, e -> {
            Log.d("ERROR", "Error trying to load drawer items: " + e.getLocalizedMessage());
        });
    }

    // Maps the service type to the numeric id of its drawer entry
    private DrawerItem toDrawerItem(Service service) {
        DrawerItem.DrawerType type = DrawerItem.DrawerType.SERVICE;
        int code = 0;

        // A type that matches none of these keeps code 0; for example TRAFFIC gives 6 and
        // BILLBOARD gives 5, and every entry built here has type SERVICE.
        if (service.getType().equals(Service.Type.EVENTS)) {
            code = 1;

        } else if (service.getType().equals(Service.Type.BUSINESS)) {
            code = 2;

        } else if (service.getType().equals(Service.Type.GUIDE_TV)) {
            code = 3;

        } else if (service.getType().equals(Service.Type.IN_LIVE)) {
            code = 4;

        } else if (service.getType().equals(Service.Type.BILLBOARD)) {
            code = 5;

        } else if (service.getType().equals(Service.Type.TRAFFIC)) {
            code = 6;
        }

        return new DrawerItem(code, service.getName(), type);
    }

    /**
     * Builds a one-entry list with a fixed id and label, appended as the PREMIUM_USER group.
     */
    private List<DrawerItem> getPremiumItems() {
        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(99999, "Noticias Suscriptor", DrawerItem.DrawerType.SECTION));
        return items;
    }

    private DrawerItem toDrawerItem(Section section) {
        // A section with a URL becomes a URL entry carrying it; any other becomes a plain SECTION
        // entry, both keeping the section's id and name.
        if (section.getUrl() != null) {
            return new DrawerItem(section.getId(), section.getName(), DrawerItem.DrawerType.URL, section.getUrl());
        }
        return new DrawerItem(section.getId(), section.getName(), DrawerItem.DrawerType.SECTION);
    }

    void unbind() {
        // A field can still be null if its subscription never started, for example the drawer and
        // status ones when configuration fails to load.
        if (disposableUserStatus != null && !disposableUserStatus.isDisposed()) {
            disposableUserStatus.dispose();
        }
        if (disposableConfig != null && !disposableConfig.isDisposed()) {
            disposableConfig.dispose();
        }
        if (disposableDrawer != null && !disposableDrawer.isDisposed()) {
            disposableDrawer.dispose();
        }
        if (disposableLogin != null && !disposableLogin.isDisposed()) {
            disposableLogin.dispose();
        }
    }

    public void clickUserIcon() {
        // Logged-in users go to the profile form; anyone else goes to the external login, given
        // the auth value from the API configuration.
        if (((UserStatus) userManager.getCurrentStatus().getValue()).isLogged()) {
            screen.navigateToProfileForm();
        } else {
            screen.navigateToPianoLogin(config.getApiConfiguration().getAuth());
        }
    }

    public void loggedWithPiano(String accessToken, String refreshToken) {
        // Combines the Piano access and refresh tokens with the auth value and API token from
        // configuration.
        PianoCredentials credentials = new PianoCredentials(
                accessToken,
                refreshToken,
                config.getApiConfiguration().getAuth(),
                config.getApiConfiguration().getAuthApiToken()
        );

        Log.d("PianoId", "Prepare login " + accessToken);

        // Both completion and error are only logged here; no screen method is called on either
        // path.
        disposableLogin = loginUser.login(credentials)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> onLoginComplete(),
                        e -> onError(e)
                );
    }

    private void onError(Throwable e) {
        Log.d("PianoId", "Login Error" + e.getLocalizedMessage());
    }

    private void onLoginComplete() {
        Log.d("PianoId", "Login Complete");
    }

    public void logout() {
        // Only unregisters through the user manager; the screen is not updated directly here.
        userManager.unregister();
    }

    void onPrivacyPolicyItemClick() {
        screen.navigateToPrivacyPolicyUrl();
    }

    void onContactItemClick() {
        screen.navigateToContactUrl();
    }
}
