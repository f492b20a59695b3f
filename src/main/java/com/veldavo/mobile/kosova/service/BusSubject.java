package com.veldavo.mobile.kosova.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A hot subject in the manner of RxJava's PublishSubject: each value passed to onNext goes to the
 * observers subscribed at that moment.
 */
public final class BusSubject<T> {

    public interface Observer<T> {
        void onNext(T value);
    }

    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();

    private BusSubject() {
    }

    public static <T> BusSubject<T> create() {
        return new BusSubject<>();
    }

    public void onNext(T value) {
        for (Observer<? super T> observer : observers) {
            observer.onNext(value);
        }
    }

    public void subscribe(Observer<? super T> observer) {
        observers.add(observer);
    }

    public void unsubscribe(Observer<? super T> observer) {
        observers.remove(observer);
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }
}
