package unnamed;

/** String building for the binding mapper's messages. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
