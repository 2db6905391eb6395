/*
 * Lazily builds the single ProgressEventBus for ProgressPayload events; getInstance returns this
 * class itself, and the private constructor leaves it as the only way in.
 */
package no.peldero.ticketco.bus;

import no.peldero.ticketco.models.ProgressPayload;

public class ProgressEventBus extends RxEventBus<ProgressPayload> {
    private static ProgressEventBus instance;


    public static synchronized ProgressEventBus getInstance() {
        if (instance == null) {
            instance = new ProgressEventBus();
        }
        return instance;
    }

    private ProgressEventBus() {
    }
}
