/*
 * Defers one of two static calls until run: kind 0 passes the stored objects, cast to LazySet and
 * Provider, to ComponentRuntime.c, and any other kind casts them to Map.Entry and Event for
 * EventBus.a.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class a implements Runnable {
  public final int h;
  public final Object i;
  public final Object j;

  /**
   * Arguments arrive as monitor, key and kind but are stored in i, j and h.
   */
  public a(Object monitor, Object key, int kind) {
    this.h = kind;
    this.i = monitor;
    this.j = key;
  }

  @Override
  public final void run() {
    switch (h) {
      case 0:
        ComponentRuntime.c((LazySet) this.i, (Provider) this.j);
        break;
      default:
        EventBus.a((Map.Entry) this.i, (Event) this.j);
        break;
    }
  }
}
