/*
 * Mutable holder for a single ColorFilter, null until a caller sets it.
 */
package unnamed;

import android.graphics.ColorFilter;

public final class ColorFilterHolder {
    public ColorFilter colorFilter;
}
