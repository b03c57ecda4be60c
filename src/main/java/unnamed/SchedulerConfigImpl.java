/*
 * Holds a wz clock and a map from on2 to c33.a, both rejected with a NullPointerException if null
 * at construction. c33's a and c return them, and the two fields also drive toString, equals and
 * hashCode.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class SchedulerConfigImpl extends c33 {
    public final wz clock;
    public final Map<on2, c33.a> values;

    public SchedulerConfigImpl(wz clock, Map<on2, c33.a> values) {
        Objects.requireNonNull(clock, "Null clock");
        this.clock = clock;
        Objects.requireNonNull(values, "Null values");
        this.values = values;
    }

    @Override
    public final wz a() {
        return this.clock;
    }

    @Override
    public final Map<on2, c33.a> c() {
        return this.values;
    }

    @Override
    public final String toString() {
        StringBuilder builder = gh.b("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any c33 can compare equal, not only this class, because the other side is read through
        // its a and c accessors.
        if (o instanceof c33) {
            c33 that = (c33) o;
            return this.clock.equals(that.a()) && this.values.equals(that.c());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example of the mix: the clock hash is XORed with 1000003 and multiplied by 1000003, then
        // XORed with the map hash. Both fields that equals compares feed into it.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }
}
