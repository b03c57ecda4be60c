package unnamed;

/**
 * Maps longs to Objects. Keys are kept sorted in a primitive array and are
 * found by binary search; slots holding the deleted marker are compacted lazily.
 *
 * <p>It is possible to iterate over the items in this container using
 * {@link #keyAt(int)} and {@link #valueAt(int)}. Iterating over the keys using
 * <code>keyAt(int)</code> with ascending values of the index will return the
 * keys in ascending order, or the values corresponding to the keys in ascending
 * order in the case of <code>valueAt(int)</code>.</p>
 */
public final class LongSparseArray<E> implements Cloneable {
    /**
     * Removal puts this marker into the value slot instead of shifting the arrays. get treats the
     * slot as absent, and gc drops it.
     */
    public static final Object DELETED = new Object();
    /**
     * While set, DELETED slots may exist. size, keyAt and valueAt compact first, so their indices
     * count only live entries.
     */
    public boolean garbage = false;

    /**
     * Creates a new SparseArray containing no mappings.
     */
    public LongSparseArray() {
        this(10);
    }

    /**
     * Creates a new SparseArray containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings.  If you supply an initial capacity of 0, the
     * sparse array will be initialized with a light-weight representation
     * not requiring any additional array allocations.
     */
    public LongSparseArray(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = Preconditions2.EMPTY_LONGS;
            this.values = Preconditions2.EMPTY_OBJECTS;
        } else {
            // keys and values always have the same length, so keys[i] pairs with values[i].
            this.keys = new long[Preconditions2.idealLongArraySize(initialCapacity)];
            this.values = new Object[this.keys.length];
        }
    }

    /**
     * Creates a copy of the current SparseArray.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final LongSparseArray<E> clone() {
        LongSparseArray<E> clone = null;
        try {
            clone = (LongSparseArray<E>) super.clone();
            // Both arrays are copied, so puts on the clone leave this array unchanged. The stored
            // values themselves are shared.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Gets the value mapped from the specified key.
     *
     * @return The mapping bound to the specified key, or
     *     the provided {@code valueIfKeyNotFound} param if no such mapping has been made.
     */
    public final E get(long key, E valueIfKeyNotFound) {
        // Searches only the first size keys. A negative result means the key is absent.
        int i = Preconditions2.binarySearch(this.keys, this.size, key);
        if (i < 0 || this.values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) this.values[i];
        }
    }

    /**
     * Removes all key-value mappings from this SparseArray.
     */
    public final void clear() {
        int n = this.size;
        Object[] values = this.values;

        // Values are nulled to drop references. Old keys past size are left in place, and the
        // searches never look at them.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    /**
     * Adds a mapping from the specified key to the specified value, replacing any existing value
     * that may exist for the specified key.
     */
    public final void put(long key, E value) {
        int i = Preconditions2.binarySearch(this.keys, this.size, key);

        if (i >= 0) {
            this.values[i] = value;
        } else {
            // ~i is the insertion point that keeps keys sorted. For example, keys {2,5,9} and key
            // 7 give ~2, so 7 goes at index 2, before 9.
            i = ~i;
            // A deleted slot right at the insertion point is reused in place. Its neighbours still
            // bracket the key, so the order holds.
            if (i < this.size && this.values[i] == DELETED) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            // When the arrays are full, compacting first may free enough room to avoid growing
            // them.
            if (this.garbage && this.size >= this.keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~Preconditions2.binarySearch(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                // Grows to idealLongArraySize(size + 1) and copies the old contents over.
                int n = Preconditions2.idealLongArraySize(this.size + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            // Moves the tail right by one to open slot i. Nothing moves when inserting at the end.
            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            this.size++;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public final int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    /**
     * Given an index in the range {@code 0...size()-1}, returns
     * the key from the {@code index}th key-value mapping that this
     * SparseArray stores.
     *
     * <p>The keys corresponding to indices in ascending order are guaranteed to
     * be in ascending order, e.g., {@code keyAt(0)} will return the
     * smallest key and {@code keyAt(size()-1)} will return the largest
     * key.</p>
     */
    public final long keyAt(int index) {
        if (this.garbage) {
            gc();
        }

        return this.keys[index];
    }

    /**
     * Given an index in the range {@code 0...size()-1}, returns
     * the value from the {@code index}th key-value mapping that this
     * SparseArray stores.
     *
     * <p>The values corresponding to indices in ascending order are guaranteed
     * to be associated with keys in ascending order, e.g.,
     * {@code valueAt(0)} will return the value associated with the
     * smallest key and {@code valueAt(size()-1)} will return the value
     * associated with the largest key.</p>
     */
    @SuppressWarnings("unchecked")
    public final E valueAt(int index) {
        if (this.garbage) {
            gc();
        }

        return (E) this.values[index];
    }

    /**
     * Returns a string representation of this SparseArray in the form
     * <code>{key=value, key=value}</code>.
     */
    @Override
    public final String toString() {
        // size() runs gc first, so the loop below sees only live entries.
        if (this.size() <= 0) {
            return "{}";
        }

        // Starting capacity assumes about 28 characters per entry.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i=0; i<size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = this.keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = this.valueAt(i);
            // Prints a placeholder when the array contains itself, which would otherwise recurse.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Slides live entries down in order, so keys stay sorted. Vacated value slots are nulled so
     * they hold no references.
     */
    public final void gc() {
        int n = this.size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        this.garbage = false;
        this.size = o;
    }

    public long[] keys;
    public Object[] values;
    public int size;
}
