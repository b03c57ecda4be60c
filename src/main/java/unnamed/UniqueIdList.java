/*
 * Declares a final WorkScheduler subclass that adds no members of its own.
 */
package unnamed;

public final class UniqueIdList extends WorkScheduler{
}
