/*
 * Supplies ClickCardViewModel instances to Dagger; the view model needs no dependencies, so one
 * lazily created factory in InstanceHolder is shared by all callers, while each get() still builds
 * a new view model.
 */
package no.peldero.ticketco.modules.sales.payment;

import dagger.internal.Factory;

public final class ClickCardViewModel_Factory implements Factory<ClickCardViewModel> {
    @Override
    public ClickCardViewModel get() {
        return newInstance();
    }

    public static ClickCardViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClickCardViewModel newInstance() {
        return new ClickCardViewModel();
    }

    private static final class InstanceHolder {
        private static final ClickCardViewModel_Factory INSTANCE = new ClickCardViewModel_Factory();
    }
}
