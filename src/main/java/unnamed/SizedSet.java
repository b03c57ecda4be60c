/*
 * AbstractSet whose size() delegates to the abstract sizeOf, so each subclass reports its size
 * through that method.
 */
package unnamed;

import java.util.AbstractSet;

public abstract class SizedSet<E> extends AbstractSet<E> implements kotlin.jvm.internal.markers.KMutableSet
{
    @Override
    public final int size() {
        return this.sizeOf();
    }

    public abstract int sizeOf();
}
