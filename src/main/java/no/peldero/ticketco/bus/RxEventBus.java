/*
 * Wraps a PublishProcessor: post pushes to current subscribers only, so events posted before
 * someone subscribes are lost.
 */
package no.peldero.ticketco.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

public class RxEventBus<T> {
    private final PublishProcessor<T> bus = PublishProcessor.create();

    public void post(T event) {
        bus.onNext(event);
    }

    public Flowable<T> getBusObservable() {
        // Each call wraps the bus in a new Flowable; a subscriber that falls behind keeps only the
        // newest pending event.
        return bus.onBackpressureLatest();
    }
}
