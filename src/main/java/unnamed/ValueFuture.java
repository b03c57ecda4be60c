package unnamed;

public final class ValueFuture<V> extends BaseFuture<V> {

  // Completes the future with the given value; a null value is stored as the base class's null marker.
  public final boolean setValue(V value) {
    Object valueToSet = value == null ? BaseFuture.NULL_VALUE : value;
    // Succeeds only while no result is set yet. Otherwise nothing changes and false is returned.
    if (BaseFuture.ATOMIC_HELPER.casValue(this, null, valueToSet)) {
      BaseFuture.complete(this);
      return true;
    }
    return false;
  }

  @Override
  public final boolean setException(Throwable t) {
    return super.setException(t);
  }
}
