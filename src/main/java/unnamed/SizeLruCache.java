/*
 * Size-bounded cache that evicts the least recently accessed entries. put adds the item's sizeOf
 * weight to currentSize, then trimToSize removes entries from the head until the total fits
 * maxSize. Subclasses override sizeOf to weigh items and entryRemoved to observe rejections,
 * replacements and evictions.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLruCache<T, Y> {
    /**
     * The true access-order flag moves an entry to the end on get or put, so iteration starts at
     * the least recently used entry.
     */
    public final LinkedHashMap<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);

    public long maxSize;

    public long currentSize;

    public SizeLruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public final synchronized Y get(T t) {
        Entry<Y> entry = cache.get(t);
        return entry != null ? entry.value : null;
    }

    public final synchronized Y put(T t, Y y) {
        int itemSize = sizeOf(y);
        // An item at least as large as the whole budget is never stored; it is reported as removed
        // and null is returned. For example, with maxSize 10, an item of size 10 is rejected.
        if (itemSize >= maxSize) {
            entryRemoved(t, y);
            return null;
        }
        if (y != null) {
            currentSize += itemSize;
        }
        Entry<Y> entry = cache.put(t, y == null ? null : new Entry<>(y, itemSize));
        if (entry != null) {
            // The replaced entry's size is subtracted. entryRemoved fires for it only when the new
            // value is not equal to it.
            currentSize -= (long) entry.size;
            if (!entry.value.equals(y)) {
                entryRemoved(t, entry.value);
            }
        }
        trimToSize(maxSize);
        return entry != null ? entry.value : null;
    }

    public final synchronized void trimToSize(long size) {
        while (currentSize > size) {
            // Each pass takes a fresh iterator's first element, which is the least recently used
            // entry.
            Iterator<Map.Entry<T, Entry<Y>>> iterator = cache.entrySet().iterator();

            Map.Entry<T, Entry<Y>> next = iterator.next();
            Entry<Y> value = next.getValue();
            currentSize -= (long) value.size;
            T key = next.getKey();
            iterator.remove();
            entryRemoved(key, value.value);
        }
    }

    public int sizeOf(Y y) {
        return 1;
    }

    public void entryRemoved(T t, Y y) {}

    public static final class Entry<Y> {

        public final Y value;

        public final int size;

        public Entry(Y y, int size) {
            this.value = y;
            this.size = size;
        }

    }


}
