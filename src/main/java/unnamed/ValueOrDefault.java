/*
 * Casts the argument to hy, so other types throw ClassCastException, then ignores it. Returns
 * holder.p, or zb3.a when that is null.
 */
package unnamed;

public final class ValueOrDefault extends cs1 implements i41 {
    public final og0 holder;

    public ValueOrDefault(og0 optionalHolder) {
        super(1);
        this.holder = optionalHolder;
    }

    @Override
    public final Object C(Object it) {
        v62.n((hy) it, "it");
        Object value = this.holder.p;
        if (value == null) {
            return zb3.a;
        }
        return value;
    }
}
