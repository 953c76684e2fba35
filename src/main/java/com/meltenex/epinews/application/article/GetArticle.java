/*
 * Loads a Content for a ContentId through ContentService and converts it into an Article with an
 * ArticleParser built for the given user status. Failures are logged both where the content is
 * fetched and in the stream, then passed on to the subscriber as errors.
 */
package com.meltenex.epinews.application.article;

import android.util.Log;

import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.user.UserStatus;

import io.reactivex.Single;

public class GetArticle {

    private ContentService contentService;

    public GetArticle(ContentService contentService) {
        this.contentService = contentService;
    }

    public Single<Article> execute(ContentId contentId, UserStatus userStatus) {

        return getContent(contentId)
                .doOnError(throwable -> Log.e("GetArticle", String.valueOf(throwable.getLocalizedMessage())))
                .map(new ArticleParser(userStatus)::parse);
    }

    private Single<Content> getContent(ContentId contentId){
        return Single.create(emitter -> {
                try{
                    // The service call is synchronous inside the emitter, so it runs on whatever
                    // scheduler the caller subscribes on.
                    emitter.onSuccess(this.contentService.getContent(contentId));
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("GetArticle", e.getLocalizedMessage()+" "+e.getClass());
                    emitter.onError(e);
                }
        });
    }
}
