/*
 * Mutable holder for a single int count that callers read and change in place.
 */
package unnamed;

public final class Counter {
  public int count;
}
