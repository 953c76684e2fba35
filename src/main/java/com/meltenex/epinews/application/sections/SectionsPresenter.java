/*
 * Fetches the section list with GetSections on the io scheduler and delivers it on the Android
 * main thread. The last delivered list is kept in sections, so later taps resolve against exactly
 * what the screen shows. The screen reference is set in bind and used by both the callbacks and
 * onSectionClick, so bind must come before any click. unbind only cancels the pending load; it
 * leaves screen and sections in place.
 */
package com.meltenex.epinews.application.sections;

import com.meltenex.epinews.api.domain.common.NetworkException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the sections for a SectionsFragment and turns a tapped position into its section: a news
 * section opens its list, a link section its url.
 */
public class SectionsPresenter {

    private GetSections getSections;
    private SectionsFragment screen;
    private List<SectionItem> sections = new ArrayList<>();
    private Disposable disposable;

    public SectionsPresenter(GetSections getSections) {
        this.getSections = getSections;
    }

    public void bind(SectionsFragment screen) {
        this.screen = screen;
        // The error callback passes true only for a NetworkException, which lets the screen choose
        // a connection message over a generic one.
        disposable = getSections.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Stored before showing, so a tap on a freshly shown row indexes this same
                    // list.
                    sections = items;
                    screen.showSections(items);
                }, t -> screen.showError(t instanceof NetworkException));
    }

    public void unbind() {
        // Does nothing when bind never ran or the load has already finished or been cancelled.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * position must be a row of the list last delivered by bind. A non-null url makes the item a
     * link; otherwise its id and name open the news list.
     */
    public void onSectionClick(int position) {
        SectionItem section = sections.get(position);
        if (section.getUrl() != null)
            screen.navigateToUrl(section.getUrl());
        else
            screen.navigateToSection(section.getId(), section.getName());
    }
}
