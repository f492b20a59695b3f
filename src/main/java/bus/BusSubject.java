package bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A subject: every value passed to {@link #onNext} goes to each observer subscribed at that time,
 * in the order they subscribed.
 */
public final class BusSubject<T> {

    /** Receives the values of a subject. */
    public interface Observer<T> {
        void onNext(T value);
    }

    /** Ends a subscription. */
    public interface Subscription {
        void unsubscribe();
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

    public Subscription subscribe(final Observer<? super T> observer) {
        observers.add(observer);
        return () -> observers.remove(observer);
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }
}
