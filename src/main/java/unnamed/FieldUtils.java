/*
 * Small static helpers: a two-value mode check, a Firebase field descriptor that carries an
 * integer tag property, and one float hashing step.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzt;
import com.google.firebase.encoders.FieldDescriptor;

public final class FieldUtils {


    public static final int mapMode(int mode) {
        // Only 1 or 2 pass, each returned unchanged; any other value reaches throw null and raises
        // a NullPointerException.
        if (mode != 1) {
            if (mode != 2) {
                throw null;
            }
            return 2;
        }
        return 1;
    }

    public static final FieldDescriptor fieldWithProperty(int tag, FieldDescriptor.Builder builder) {
        zzt property = new zzt();
        property.zza(tag);
        builder.withProperty(property.zzb());
        return builder.build();
    }


    /**
     * Adds the float's hash to result, then multiplies. For example, 0f hashes to 0, so result 3
     * with multiplier 31 gives 93.
     */
    public static final int combineHash(float value, int result, int multiplier) {
        return multiplier * (result + Float.hashCode(value));
    }
}
