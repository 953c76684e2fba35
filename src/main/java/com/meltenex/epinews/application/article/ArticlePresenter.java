/*
 * Sets up a pager of articles. bind fetches every content from the same origin as the given
 * article, maps each one to an ArticleId and hands the list to the screen, together with the index
 * of the requested article as the first page. loggedWithPiano builds credentials from the given
 * tokens and the API configuration, runs the login off the main thread and only logs the outcome.
 */
package com.meltenex.epinews.application.article;

import android.util.Log;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.application.news.GetNews;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArticlePresenter {

    private Disposable disposable;
    private ArticleScreen screen;
    private ArticleId articleId;

    private final Configuration config;
    private LoginUser loginUser;
    private GetNews getNews;
    private Disposable disposableLogin;


    public ArticlePresenter(Configuration config,
                            LoginUser loginUser,
                            GetNews getNews) {
        this.config = config;
        this.loginUser = loginUser;
        this.getNews = getNews;
    }

    public void bind(ArticleScreen screen, ArticleId articleId) {
        this.articleId = articleId;
        this.screen = screen;
        // subscribeOn affects the whole chain, so the blocking fetch runs on IO, while observeOn
        // switches the flatMap, map and toList steps to the main thread.
        this.disposable = getContents(articleId.getOriginId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMapObservable(contents -> Observable.fromIterable(contents))
                .map(content -> new ArticleId(content.getContentId().getId(), content.getContentId().getOriginId()))
                .toList()
                .subscribe(articleIds -> showArticles(articleIds), e -> e.printStackTrace());
    }

    /**
     * If the id appears more than once the last match wins, and if it is absent the pager starts
     * at 0. For ids [7, 3, 9] and a current id of 9, the first page is 2.
     */
    private void showArticles(List<ArticleId> articleIds) {
        int firstPage = 0;
        for (int i = 0; i < articleIds.size(); i++) {
            if (articleIds.get(i).getId() == this.articleId.getId()) {
                firstPage = i;
            }
        }
        screen.showArticles(firstPage, articleIds);
    }

    /**
     * The blocking API call runs inside the emitter, and RxJava routes any exception it throws to
     * onError, where bind prints the stack trace.
     */
    private Single<List<Content>> getContents(int originId) {
        return Single.create(emitter ->
                emitter.onSuccess(ApiService.getInstance().content().getContentsFrom(originId).getContents()));
    }

    public void loggedWithPiano(String accessToken, String refreshToken) {

        Log.d("PianoId","Login loggedWithPiano" + accessToken);

        this.disposableLogin = loginUser.login(new PianoCredentials(accessToken, refreshToken,
                config.getApiConfiguration().getAuth(),
                config.getApiConfiguration().getAuthApiToken()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> onLoginComplete(), e -> onError(e));

    }

    private void onError(Throwable e) {

        Log.d("PianoId","Login Error" + e.getLocalizedMessage());
    }

    private void onLoginComplete() {

        Log.d("PianoId","Login Complete");

    }


    /**
     * Requires bind to have run first, since the disposable is only assigned there.
     */
    public void unbind() {
        this.disposable.dispose();
    }
}
