/*
 * Decides when work that needs a connected network must wait, using network state from the tracker
 * that TrackerRegistry supplies for this context and executor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class ConnectedNetworkConstraint extends ConstraintControllerBase {
    public ConnectedNetworkConstraint(Context context, TaskRunner taskExecutor) {
        // The registry's networkStateTracker is cast to NetworkTracker, and isConstrained casts
        // each state it receives to NetworkStatus.
        super((NetworkTracker) TrackerRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkItemSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkKind.CONNECTED;
    }

    // Unmet unless the network is connected (and, from API 26, also validated).
    @Override
    public final boolean isConstrained(Object state) {
        NetworkStatus info = (NetworkStatus) state;
        return Build.VERSION.SDK_INT >= 26 ? !(info.isConnected && info.isValidated) : !info.isConnected;
    }
}
