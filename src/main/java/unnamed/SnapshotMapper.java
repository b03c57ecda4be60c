/*
 * Stateless one-argument function, shared through INSTANCE, that casts its input to SnapshotItem,
 * rejects null and returns SnapshotItems.map of it.
 */
package unnamed;

public final class SnapshotMapper extends BackStackStateBase implements Function1 {
    public static final SnapshotMapper INSTANCE = new SnapshotMapper();

    public SnapshotMapper() {
        super(1);
    }

    @Override
    public final Object apply(Object obj) {
        SnapshotItem item = (SnapshotItem) obj;
        Preconditions2.checkNotNullParameter(item, "it");
        return SnapshotItems.map(item);
    }
}
