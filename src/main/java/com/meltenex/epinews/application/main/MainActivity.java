/*
 * Hosts the home screen: a toolbar, a side drawer, a bottom navigation bar and one fragment
 * container, driven by MainPresenter through the MainScreen callbacks and by
 * NavigationBarPresenter through NavigationBarScreen. onCreate injects dependencies, binds views
 * and wires the drawer and toolbar listeners. Once setupUI is called with a configuration, it
 * builds the bottom bar, places the first news fragment, may request an interstitial ad and
 * rechecks a saved Piano user's premium state. Drawer and bottom bar clicks either start other
 * activities or swap the fragment in the container. A Piano sign-in launcher is registered while
 * the activity is constructed, and onDestroy releases subscriptions and both presenters.
 */
package com.meltenex.epinews.application.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.application.didomi.DidomiManager;
import com.meltenex.epinews.application.navigationbar.GetInMemoryNavBarItems;
import com.meltenex.epinews.application.navigationbar.NavigationBarAdapter;
import com.meltenex.epinews.application.navigationbar.NavigationBarItem;
import com.meltenex.epinews.application.navigationbar.NavigationBarPresenter;
import com.meltenex.epinews.application.navigationbar.NavigationBarScreen;
import com.meltenex.epinews.application.navigationbar.NavigationBarView;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.news.NewsFragment;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.PianoManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.piano.android.id.PianoId;
import io.piano.android.id.PianoIdAuthResultContract;
import io.piano.android.id.PianoIdClient;
import io.piano.android.id.models.PianoIdAuthFailureResult;
import io.piano.android.id.models.PianoIdAuthResult;
import io.piano.android.id.models.PianoIdAuthSuccessResult;
import io.piano.android.id.models.PianoIdToken;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity implements MainScreen, NavigationBarScreen {

    private NavigationBarPresenter navBottomBarPresenter;
    private NavigationBarAdapter adapter;

    private static final String PIANO_TAG = "[Piano Debug]";

    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.navigation_bar_view)
    NavigationBarView navigationBarView;
    @BindView(R.id.navigation_main)
    NavigationView navigationView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.main_progress_bar) ProgressBar mainProgressBar;

    @Inject MainPresenter presenter;
    @Inject
    Configuration config;
    @Inject
    UserManager userManager;

    private Disposable disposableItemClick;
    private Disposable pianoDisposable;

    // Piano ID [Step 2 of 4]
    private final ActivityResultLauncher<PianoIdClient.SignInContext> authResult = buildAuthResult();

    /**
     * Copied from the configuration in setupUI and read by navigateToContactUrl, so it stays null
     * until setupUI has run.
     */
    private String contactUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ((Bootstrap) getApplication()).getComponent().inject(this);
        // Views are bound after injection and before every setup call below, because each of those
        // calls uses bound views. presenter.bind also has to follow injection, since presenter is
        // an injected field.
        ButterKnife.bind(this);

        setupToolbar();
        setupDrawerLayout();
        presenter.bind(this);

        setupNavigationView();

    }

    @Override
    public void setupUI(Configuration config) {

        // Hides the progress bar first, then builds the parts of the screen that depend on config.
        mainProgressBar.setVisibility(View.GONE);
        hideLoginButtonIfPortalCanManageUsers(config);
        setupNavigationBottomBarView(config);
        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);

        //Ads init
        if (this.userManager.getCurrentStatus().getValue().mustShowAds()) {
            // The interstitial is requested only when the current user status says ads must be
            // shown, and it is tagged with the home section id as a HOME screen.
            dfpAdsManager.displayInterstitial(this, config.getHomeSectionId(), DfpAdsManager.ScreenType.HOME);
        }

        contactUrl = config.getContactUrl();

        // Check current login status
        User user = this.userManager.getCurrentStatus().getValue().getCurrentUser();
        checkCurrentLoginStatus(user);
    }

    // Piano checkCurrentLoginStatus
    private void checkCurrentLoginStatus(User user) {

        PianoManager pianoManager = PianoManager.getInstance();

        // Nothing is checked for a missing user or for one not logged in with Piano. For a Piano
        // user, the premium flag saved on the user is compared with the one Piano reports now.
        if (user == null || !pianoManager.isUserLoggedWithPianno(user)) return;

        Log.d("Piano", "Usuario logado con Piano");

        PianoCredentials savedCredentials = user.getPianoCredentials();
        boolean savedIsPremium = user.isPremium();

        // Piano is queried on the io scheduler and the result is handled on the main thread. The
        // Disposable is kept so that onDestroy can cancel a request that is still running.
        pianoDisposable = pianoManager.isUserPremium(savedCredentials)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe((isPremium) -> {

              Log.d("Piano", "El usuario guardado es premium: " + savedIsPremium);
              Log.d("Piano", "El usuario actual es premium: " + isPremium);

              // The stored status changes only on a mismatch: if the saved flag is true and Piano
              // reports false, updateUserStatus is called with false, while equal values change
              // nothing. On error only a log line is written, and the saved flag stays as it was.
              if (savedIsPremium != isPremium) {

                  Log.d("Piano", "Actualizando estado de usuario a: " + isPremium);

                  pianoManager.updateUserStatus(this.userManager, isPremium);

              }

          }, e -> Log.d("Piano", "Error comprobando si el usuario es premium: " + e.getLocalizedMessage()));

    }


    /**
     * The adapter is created and attached before navBottomBarPresenter is bound, because
     * appendNavBarItems writes into it.
     */
    private void setupNavigationBottomBarView(Configuration config) {
        adapter = new NavigationBarAdapter();
        navigationBarView.setAdapter(adapter);
        // The lambda reads navBottomBarPresenter when a click happens, not when it is registered,
        // so it is enough that the field is assigned two lines later.
        navigationBarView.setOnNavigationBarClick((item, position) ->
                navBottomBarPresenter.navBarItemClicked(item, position, config));
        GetInMemoryNavBarItems getItemsUseCase = new GetInMemoryNavBarItems(config, this);
        navBottomBarPresenter = new NavigationBarPresenter(getItemsUseCase);
        navBottomBarPresenter.bind(this);

        //Now put an initial navbar fragment
        NewsFragment fragment = NewsFragment.newInstance(config.getHomeSectionId());
        // The first screen is added, unless a recreated activity has restored one. Later tab
        // switches replace it in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void appendNavBarItems(List<NavigationBarItem> items) {
        adapter.append(items);
    }

    @Override
    public void showNavBarError() {
        Log.d("TAG", "Show navigation bar error");
    }

    /**
     * The tab position alone picks the fragment. With the subscriber tab the order is home,
     * section 99999, services; without it, the order is home, services, latest news. Any position
     * above 1 takes the default branch, so position 2 opens services in the first layout and
     * latest news in the second.
     */
    @Override
    public void executeNavBarNavigation(NavigationBarItem item, int localPosition, Configuration config) {
        Log.d("TAG", "Execute navigation");
        Fragment fragment;
        if (config.showSubscriberTab()) {
            fragment = switch (localPosition) {
                case 0 -> NewsFragment.newInstance(config.getHomeSectionId());
                case 1 -> NewsFragment.newInstance(99999);
                default -> ServicesFragment.newInstance();
            };
        }
        else {
            fragment = switch (localPosition) {
                case 0 -> NewsFragment.newInstance(config.getHomeSectionId());
                case 1 -> ServicesFragment.newInstance();
                default -> NewsFragment.newInstance(config.getLatestNewsId());
            };
        }
        // replace removes whatever fragment is in the container, so only the selected tab's
        // fragment stays there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    /**
     * Both login entry points, the toolbar item and the drawer button, are hidden only when
     * canManageUsers is false. Otherwise they stay as they were inflated.
     */
    private void hideLoginButtonIfPortalCanManageUsers(Configuration config) {
        if (!config.canManageUsers()) {
            toolbar.getMenu().findItem(R.id.action_login).setVisible(false);
            navigationView.hideLoginButton();
        }
    }

    private void setupDrawerLayout() {
        // The toggle links the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // The subscription is kept so that onDestroy can dispose it. For a URL item,
        // getAdditionalData is parsed as the address to open.
        disposableItemClick = navigationView.getItemClickListener().subscribe(item -> {

            //Show news fragment for selected section
            if (item.getType().equals(DrawerItem.DrawerType.SECTION)) {
                NewsActivity.navigate(this, item.getId(), item.getTitle());
            }

            //Go to external url
            if (item.getType().equals(DrawerItem.DrawerType.URL)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAdditionalData())));
            }

            //Go to service screen
            if (item.getType().equals(DrawerItem.DrawerType.SERVICE)) {
                // Service ids 1 to 6 each open one service screen, with 1 and 2 sharing the
                // leisure list under different types. Any other id does nothing.
                switch (item.getId()) {
                    case 1: LeisureListActivity.navigate(this, LeisureListFragment.Type.EVENTS); break;
                    case 2: LeisureListActivity.navigate(this, LeisureListFragment.Type.BUSINESS); break;
                    case 3: TVGuideActivity.navigate(this); break;
                    case 4: LiveActivity.navigate(this); break;
                    case 5: CinemaListActivity.navigate(this); break;
                    case 6: TrafficActivity.navigate(this); break;
                }
            }
        });
    }

    private void setupNavigationView() {
        navigationView.setOnUserButtonClickListener(() -> {
            presenter.clickUserIcon();
        });

        navigationView.setOnPrivacyClickListener(() -> {
            // If the consent SDK is not ready, the exception is only printed, so the click has no
            // visible effect.
            try {
                DidomiManager.showDidomiUserPreferences(MainActivity.this);
            } catch (DidomiNotReadyException e) {
                e.printStackTrace();
            }
        });


        navigationView.setOnPrivacyPolicyClickListener(() -> {
            presenter.onPrivacyPolicyItemClick();
        });

        navigationView.setOnContactUrlClickListener(() -> {
            presenter.onContactItemClick();
        });
    }

    @Override
    public void appendMenuItems(MainScreen.MenuItemLabel label, List<DrawerItem> items) {
        String text;

        // Each known label gets its localized header text, and any other label gets an empty
        // header.
        switch (label) {
            case PREMIUM_USER:
                text = getString(R.string.sidebar_menu_label_premium_user);
                break;
            case SECTIONS:
                text = getString(R.string.sidebar_menu_label_sections);
                break;
            case SERVICES:
                text = getString(R.string.sidebar_menu_label_services);
                break;
            default:
                text = "";
        }
        navigationView.appendItems(new DrawerItemsGroup(text, items));
    }

    private void setupToolbar() {
        // The toolbar title is blanked, while the activity title is set to the home string.
        toolbar.setTitle("");
        //Aqui no meto e nome da sección, porque é a home
        setTitle(R.string.home);
        toolbar.inflateMenu(R.menu.main_toolbar_menu);
        // Every toolbar menu item goes to clickUserIcon, whatever item was pressed. Returning
        // false reports the click as not handled.
        toolbar.setOnMenuItemClickListener(item -> {
            presenter.clickUserIcon();
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is guarded because some of these may never have been set. pianoDisposable
        // is assigned only for a Piano user in setupUI, and navBottomBarPresenter only in setupUI,
        // so either can still be null here.
        if (disposableItemClick != null && !disposableItemClick.isDisposed()) {
            disposableItemClick.dispose();
        }
        if (pianoDisposable != null && !pianoDisposable.isDisposed()) {
            pianoDisposable.dispose();
        }
        if (presenter != null) {
            presenter.unbind();
        }
        if (navBottomBarPresenter != null) {
            navBottomBarPresenter.unbind();
        }
    }

    @Override
    public void navigateToLoginForm() {
        LoginActivity.navigate(this);
    }

    @Override
    public void navigateToProfileForm() {
        ProfileActivity.navigate(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu resource that setupToolbar inflates into the toolbar, and
        // returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.main_toolbar_menu, menu);
        return true;
    }

    @Override
    public void changeUserStatus(UserStatus status) {
        // Both branches set all three pieces of the logged state: the toolbar icon, the drawer
        // header text and the header colour. This keeps those pieces from showing mixed states.
        if (status.isLogged()) {
            toolbar.getMenu().findItem(R.id.action_login).setIcon(R.drawable.ic_logged);
            navigationView.setHeaderText(getString(R.string.open_user_profile));
            navigationView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.colorPremium));
        } else {
            navigationView.setHeaderText(getString(R.string.init_session));
            navigationView.setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.colorCorporate));
            toolbar.getMenu().findItem(R.id.action_login).setIcon(R.drawable.ic_login);
        }
    }

    @Override
    public void navigateToPrivacyPolicyUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The policy address comes from a string resource, whereas the contact address comes from
        // the configuration through contactUrl.
        String policyUrl = getString(R.string.privacy_policy_url);
        Log.d("Privacy", "Open url: " + policyUrl);
        intent.setData(Uri.parse(policyUrl));
        startActivity(intent);
    }

    @Override
    public void navigateToContactUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Log.d("Privacy", "Open url: " + contactUrl);
        // This uses the contactUrl stored by setupUI, so it depends on setupUI having run first.
        intent.setData(Uri.parse(contactUrl));
        startActivity(intent);
    }

    /**
     * The auth argument is not used. authResult is non-null only if Piano was initialised when this
     * activity was constructed.
     */
    @Override
    public void navigateToPianoLogin(String auth) {
        // Piano ID [Step 3 of 4]
        authResult.launch(PianoId.signIn());
    }

    /**
     * Runs from the field initializer during construction, which meets the rule that result
     * launchers are registered before the activity is started. Injected fields are not set yet at
     * that point, so only the PianoManager singleton is used here. presenter is read inside the
     * callback, and by then onCreate has injected it.
     */
    private ActivityResultLauncher<PianoIdClient.SignInContext> buildAuthResult() {
        PianoManager pianoManager = PianoManager.getInstance();

        if (!pianoManager.isInit()) return null;

        // Piano ID [Step 1 of 4]
        ActivityResultContract<PianoIdClient.SignInContext,
          PianoIdAuthResult> signInContract = new PianoIdAuthResultContract();

        // Piano ID [Step 4 of 4]
        // handles the sign-in result and logs the user in on success
        return registerForActivityResult(signInContract, result -> {
            Log.d("Piano", "Piano ActivityResultLauncher");

            // There are four outcomes. A null result and a success without a token are only
            // logged. A success with a token passes its access and refresh tokens to the
            // presenter, and isNewUser is only logged. Any other result is treated as a failure
            // and its exception message is logged.
            if (result == null) {
                Log.d(PIANO_TAG, "Response is null");

            } else if (result.isSuccess()) {
                PianoIdAuthSuccessResult successResult = (PianoIdAuthSuccessResult) result;

                Log.d(PIANO_TAG, "Success response");

                PianoIdToken token = successResult.getToken();

                if (token != null) {
                    Log.d(PIANO_TAG, "Access and refresh tokens received");

                    boolean isNewUser = successResult.isNewUser();

                    Log.d(PIANO_TAG, "is new user registered: " + isNewUser);

                    presenter.loggedWithPiano(token.accessToken, token.refreshToken);

                } else {

                    Log.d(PIANO_TAG, "Token value is null");

                }

            } else {
                Log.d(PIANO_TAG, "Error response: " +
                  ((PianoIdAuthFailureResult) result).getException().getLocalizedMessage());

            }
        });

    }

}
