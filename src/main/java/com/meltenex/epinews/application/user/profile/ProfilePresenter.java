/*
 * Drives the profile screen. Each user action starts a use case on an IO thread and turns its
 * outcome into a call on the bound screen on the main thread. bind must come before any action,
 * and setUserManager must come before a save completes or getCurrentUser is read. Each started
 * operation is held as a disposable so unbind can cancel it.
 */
package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProfilePresenter {
    private final Configuration config;

    private ProfileScreen screen;
    private UserManager userManager;

    private Logout logout;
    private SaveUserProfile saveUserProfile;
    private RemoveUser removeUser;

    private Disposable disposableLogout;
    private Disposable disposableSave;
    private Disposable disposableRemoveUser;

    public ProfilePresenter(Configuration config, Logout logout, SaveUserProfile saveUserProfile, RemoveUser removeUser) {
        this.config = config;

        this.logout = logout;
        this.saveUserProfile = saveUserProfile;
        this.removeUser = removeUser;
    }

    void bind(ProfileScreen screen) {
        this.screen = screen;
        // The form starts hidden whenever a screen is bound.
        this.screen.hideProfileForm();
    }

    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    private static final boolean EDITOR_PRIVILEGES_NEEDED = false;

    private boolean isSubscriber(User user) {
        return user.isPremium();
    }

    public void logout() {
        // subscribeOn runs the logout work on an IO thread and observeOn delivers both callbacks
        // on the main thread; their order in the chain does not change this.
        disposableLogout = logout.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> screen.close(), e -> screen.showLogoutErrorMessage());

        // Closes the screen right after subscribing, without waiting for the result; completion
        // calls close again, and a failure shows the logout error message.
        screen.close();
    }


    /**
     * Cancels pending logout, save and removal so their callbacks never reach a screen that has gone.
     */
    public void unbind() {
        if (disposableLogout != null && !disposableLogout.isDisposed())
            disposableLogout.dispose();

        if (disposableSave != null && !disposableSave.isDisposed())
            disposableSave.dispose();

        if (disposableRemoveUser != null && !disposableRemoveUser.isDisposed())
            disposableRemoveUser.dispose();
    }

    public void onSaveButtonClick(final User user) {
        // The message and the in-memory update sit in doOnComplete, so they run only when the save
        // finishes without error; the final subscriber then needs no completion action.
        disposableSave = saveUserProfile.execute(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> {
                    screen.showSaveFormMessage();
                    updateInMemoryUser(user);
                })
                .subscribe(() -> {}, e -> screen.showSaveFormErrorMessage());
    }

    public void onRemoveUserButtonClick(){
        // On success the removal message is shown and logout follows, which closes the screen; on
        // failure only the removal error is shown.
        disposableRemoveUser = removeUser.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> onRemoveComplete(),
                        e -> onError(e));
    }

    private void onError(Throwable e) {
        screen.showRemoveUserErrorMessage();
    }

    private void onRemoveComplete() {
        screen.showRemoveUserMessage();
        logout();
    }

    private void updateInMemoryUser(User user) {
        // Hands the saved user to the user manager so the in-memory copy matches what was just
        // saved.
        userManager.register(user);
    }

    public User getCurrentUser() {
        // Throws a NullPointerException if setUserManager was never called or the status holds no
        // value.
        return userManager.getCurrentStatus().getValue().getCurrentUser();
    }
}
