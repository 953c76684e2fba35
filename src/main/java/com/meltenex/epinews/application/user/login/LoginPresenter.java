/*
 * Runs a login on an io thread and hands its outcome to the bound Screen on the main thread. Only
 * the latest login's subscription is kept, so unbind can dispose it when the screen goes away.
 */
package com.meltenex.epinews.application.user.login;

import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.PasswordCredentials;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Connects the email/password form to LoginUser. bind() must come before login().
 */
public class LoginPresenter {

    /** What the login form shows. */
    public interface Screen {
        void close();

        void showInvalidCredentialsMessage();

        void showLoginErrorMessage();
    }

    private final LoginUser loginUser;
    private Screen screen;
    private Disposable disposableLogin;

    public LoginPresenter(LoginUser loginUser) {
        this.loginUser = loginUser;
    }

    void bind(Screen screen) {
        this.screen = screen;
    }

    /**
     * A success closes the form; rejected credentials and other failures get their own message.
     */
    void login(String email, String password) {
        // subscribeOn moves the LoginUser work to the io scheduler wherever it sits in the chain;
        // observeOn brings completion and errors back to the main thread, where the screen's views
        // may be touched.
        disposableLogin = loginUser.login(new PasswordCredentials(email, password))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> screen.close(), e -> {
                    // Only InvalidUserCredentialsException counts as wrong credentials; network
                    // failures and any other error get the generic message.
                    if (e instanceof InvalidUserCredentialsException) {
                        screen.showInvalidCredentialsMessage();
                    } else {
                        screen.showLoginErrorMessage();
                    }
                });
    }

    void unbind() {
        // Does nothing when no login was started or the last one has already ended.
        if (disposableLogin != null && !disposableLogin.isDisposed()) {
            disposableLogin.dispose();
        }
    }
}
