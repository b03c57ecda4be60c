/*
 * TAP_TIMEOUT caches the platform tap timeout once, at class load.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class ViewConfigs {
    public static final int ZERO = 0;
    public  static final long TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
}
