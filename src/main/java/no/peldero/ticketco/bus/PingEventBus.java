/*
 * Lazily creates one shared RxEventBus of Integer events; the synchronized getter keeps concurrent
 * first calls from creating two.
 */
package no.peldero.ticketco.bus;

public class PingEventBus extends RxEventBus {
    private static RxEventBus<Integer> instance;


    public static synchronized RxEventBus<Integer> getInstance() {
        if (instance == null) {
            instance = new RxEventBus<>();
        }
        return instance;
    }

    private PingEventBus() {
        // no instance required
    }
}
