package com.meltenex.epinews.application.services.traffic;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * App-wide event of a tapped traffic cell: TrafficAdapter sends the tapped item, anyone interested
 * observes it.
 */
public class TrafficCellWasClicked {

    private static final TrafficCellWasClicked instance = new TrafficCellWasClicked();

    private final PublishSubject<TrafficItem> subject = PublishSubject.create();

    public static TrafficCellWasClicked getInstance() {
        return instance;
    }

    public void sendEvent(TrafficItem item) {
        subject.onNext(item);
    }

    public Observable<TrafficItem> toObservable() {
        return subject;
    }
}
