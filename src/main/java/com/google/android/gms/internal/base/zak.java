/*
 * An LruCache of drawables keyed by any object, created with maximum size 10.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.LruCache;

public final class zak extends LruCache<Object, Drawable> {
  public zak() {
    super(10);
  }
}
