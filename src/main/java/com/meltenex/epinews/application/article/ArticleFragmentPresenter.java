/*
 * Drives the article screen for one content item. bind subscribes to user-status updates and
 * reloads the article only when the status differs from the last one loaded, cleaning the screen
 * before each load. Each load runs GetArticle on an IO thread and hands the result to the screen
 * on the main thread. shareArticle turns an article into a share intent only after
 * setShareSocialNetwork has supplied a network, and loggedWithPiano logs in with tokens plus
 * configured auth values. unbind disposes both subscriptions and forgets the status, so a later
 * bind reloads even for an unchanged status.
 */
package com.meltenex.epinews.application.article;

import android.content.Intent;
import android.util.Log;

import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.application.socialshare.ShareInfo;
import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticleFragmentPresenter {

    private GetArticle getArticle;
    private UserManager userManager;
    private ArticleFragmentScreen screen;
    private Disposable disposableArticle;
    private Disposable disposableUserStatus;
    private ContentId contentId;
    /**
     * Status the current article was loaded for; null means nothing has been loaded since
     * construction or unbind, so the next emitted status always triggers a load.
     */
    private UserStatus currentStatus;
    private ShareSocialNetwork shareSocialNetwork;
    private LoginUser loginUser;
    private Disposable disposableLogin;

    private final Configuration config;


    public ArticleFragmentPresenter(GetArticle getArticle, UserManager userManager, Configuration config,
                                    LoginUser loginUser) {
        this.getArticle = getArticle;
        this.userManager = userManager;
        this.config = config;
        this.loginUser = loginUser;
    }

    /**
     * Must run before shareArticle or any load, because it sets the screen and content id that
     * every later step reads.
     */
    public void bind(ArticleFragmentScreen screen, final ContentId contentId) {
        this.screen = screen;
        this.contentId = contentId;
        this.disposableUserStatus = userManager.getCurrentStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(userStatus -> refreshArticle(userStatus));

    }

    /**
     * Equal statuses are ignored: emissions A, A, B cause exactly two loads, one for A and one for
     * B.
     */
    private void refreshArticle(UserStatus userStatus) {
        if (this.currentStatus == null || !this.currentStatus.equals(userStatus)) {
            this.currentStatus = userStatus;
            // Cleared first so items built for the previous status do not stay visible while the
            // new version loads.
            this.screen.clean();
            loadArticle(userStatus);
        }
    }

    private void loadArticle(UserStatus userStatus) {

        // Each reload disposes the load it replaces, so only the most recent one can reach the screen.
        if (disposableArticle != null) {
            disposableArticle.dispose();
        }
        disposableArticle = getArticle.execute(this.contentId, userStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(article -> screen.loadArticle(article), e -> showError(e));
    }

    /**
     * Errors are only logged, so after a failed reload the screen stays in its cleaned state;
     * String.valueOf turns a null message into the text "null".
     */
    private void showError(Throwable e) {
        Log.d("Article Error", String.valueOf(e.getMessage()));
        e.printStackTrace();
    }

    public void unbind() {
        if (disposableArticle != null && !disposableArticle.isDisposed()) {
            disposableArticle.dispose();

        }
        if(disposableUserStatus != null && !disposableUserStatus.isDisposed()){
            disposableUserStatus.dispose();
        }
        // Resetting the status means the first emission after the next bind loads the article
        // again.
        this.currentStatus = null;
    }

    public void shareArticle(Article article) {
        // Without a network set through setShareSocialNetwork, sharing does nothing and the screen
        // is never called.
        if (this.shareSocialNetwork == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo(article.getTitle(), article.getUrl());
        Intent shareIntent =
                this.shareSocialNetwork.share(
                        0,
                        shareInfo);
        screen.shareArticle(shareIntent);
    }

    public void setShareSocialNetwork(ShareSocialNetwork shareSocialNetwork) {
        this.shareSocialNetwork = shareSocialNetwork;
    }

    /**
     * The login uses the auth values from the API configuration plus the given access and refresh
     * tokens. The outcome is only logged.
     */
    public void loggedWithPiano(String accessToken, String refreshToken){

        PianoCredentials pianoCredentials = new PianoCredentials(accessToken, refreshToken,
                config.getApiConfiguration().getAuth(),
                config.getApiConfiguration().getAuthApiToken());

        Log.d("PianoId","Prepare login " + accessToken);

        Log.d("PianoId","Prepare loginUser " + loginUser.toString());

        // Login runs on an IO thread and reports back on the main thread, where both outcomes are
        // only logged.
        disposableLogin = this.loginUser.login(pianoCredentials)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> onLoginComplete(), e -> onError(e));

    }

    private void onError(Throwable e) {
        Log.d("PianoId", "Login Error"+ e.getLocalizedMessage());
    }


    private void onLoginComplete() {
        Log.d("PianoId","Login Complete");
    }

}
