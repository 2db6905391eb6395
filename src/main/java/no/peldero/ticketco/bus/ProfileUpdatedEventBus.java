/*
 * Holds its own shared RxEventBus of Integer events, made on first request; it is a separate bus
 * from the one PingEventBus holds.
 */
package no.peldero.ticketco.bus;

public class ProfileUpdatedEventBus extends RxEventBus {
    private static RxEventBus<Integer> instance;


    public static synchronized RxEventBus<Integer> getInstance() {
        if (instance == null) {
            instance = new RxEventBus<>();
        }
        return instance;
    }

    private ProfileUpdatedEventBus() {
        // no instance required
    }
}
