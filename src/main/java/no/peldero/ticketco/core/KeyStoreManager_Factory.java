package no.peldero.ticketco.core;

import dagger.internal.Factory;

/**
 * KeyStoreManager takes no dependencies; the component wraps this factory in DoubleCheck, so one
 * instance is shared.
 */
public final class KeyStoreManager_Factory implements Factory<KeyStoreManager> {
  @Override
  public KeyStoreManager get() {
    // Nothing is cached here; every get returns a new KeyStoreManager.
    return newInstance();
  }

  public static KeyStoreManager_Factory create() {
    // The factory holds no state, so every caller can share this one object.
    return InstanceHolder.INSTANCE;
  }

  public static KeyStoreManager newInstance() {
    return new KeyStoreManager();
  }

  /**
   * Holder idiom: the single factory is created lazily on first use of create.
   */
  private static final class InstanceHolder {
    private static final KeyStoreManager_Factory INSTANCE = new KeyStoreManager_Factory();
  }
}
