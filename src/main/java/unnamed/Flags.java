/*
 * Two singleton variants each supply one int of flags. Empty always yields 0. Combined yields the
 * full mask with the bits of both excluded masks cleared, computed once when the class is
 * initialized. toString returns the simple class name.
 */
package unnamed;

import java.util.Objects;

public abstract class Flags {

    public static final class Empty extends Flags{
        public static final Empty INSTANCE;

        @Override
        public final int getFlags(){
            return 0;
        }

        static{
            Empty empty = new Empty();
            INSTANCE = empty;
        }
    }

    public static final class Combined extends Flags{
        public static final int MASK;
        public static final Combined INSTANCE;

        @Override
        public final int getFlags(){
            return MASK;
        }

        static{
            Combined combined = new Combined();
            INSTANCE = combined;
            FlagConstants.Companion holder = FlagConstants.Companion;
            Objects.requireNonNull(holder);
            int k = FlagConstants.FULL_MASK;
            Objects.requireNonNull(holder);
            int i = FlagConstants.EXCLUDED_MASK;
            Objects.requireNonNull(holder);
            int j = FlagConstants.OTHER_EXCLUDED_MASK;
            // Any bit set in either excluded mask is cleared from the full mask. For example, a
            // full mask of 0b1111 with excluded masks 0b0001 and 0b0100 gives 0b1111 & ~0b0101 =
            // 0b1010.
            MASK = (k & ~(i | j));
        }
    }

    public abstract int getFlags();

    @Override
    public final String toString(){
        // Printing a variant yields "Empty" or "Combined".
        return getClass().getSimpleName();
    }
}
