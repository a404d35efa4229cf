/*
 * Supplies SessionEventBus, which needs no dependencies; the factory itself is one shared
 * instance, but every get() still constructs a new bus.
 */
package com.velterio.attendance.data.remote;

import dagger.internal.Factory;

public final class SessionEventBus_Factory implements Factory<SessionEventBus> {
  @Override
  public SessionEventBus get() {
    return newInstance();
  }

  public static SessionEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionEventBus newInstance() {
    return new SessionEventBus();
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, so the JVM sets up
   * the shared factory lazily and once.
   */
  private static final class InstanceHolder {
    private static final SessionEventBus_Factory INSTANCE = new SessionEventBus_Factory();
  }
}
