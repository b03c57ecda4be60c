/*
 * Status of a readiness source: an id, busy, ready and Wi-Fi flags, and a suspending wait that
 * yields a Boolean.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ReadinessState
{
    Object awaitState(final Continuation<? super Boolean> continuation);

    String getId();

    boolean isBusy();

    boolean isReady();

    boolean isWifiEnabled();
}
