package com.dradetro.collective.app.data;

import dagger.internal.Factory;

/**
 * Each get() creates a new EventBus; only the component's @Singleton scoping makes senders and
 * collectors share one.
 */
public final class EventBus_Factory implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return newInstance();
  }

  public static EventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBus newInstance() {
    return new EventBus();
  }

  private static final class InstanceHolder {
    private static final EventBus_Factory INSTANCE = new EventBus_Factory();
  }
}
