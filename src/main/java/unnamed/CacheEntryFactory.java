package unnamed;

public interface CacheEntryFactory {

    // Returns the size of the entry for the given key.
    public long sizeOf(CacheKey key);

    // Creates the entry for the given key.
    public CacheResource create(CacheKey key);
}
