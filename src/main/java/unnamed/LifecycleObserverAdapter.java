/*
 * Lifecycle observer that acts in one of two modes, chosen by kind. Kind 0 removes a hosted
 * provider from its host on ON_DESTROY. Any other kind drives a controller's dispatcher from the
 * source's current state. owner and target are untyped and are cast to the types each mode
 * expects.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.util.Objects;

/**
 * Wrong owner or target types for the chosen kind fail with ClassCastException on the first event.
 */
public final class LifecycleObserverAdapter implements androidx.lifecycle.f {

  public final int kind;

  public final Object target;

  public final Object owner;

  @Override
  public final void g(@NonNull final LifecycleHost source, @NonNull final Lifecycle.Event event) {
    switch (this.kind) {
      case 0: {
        ProviderHost adapter = (ProviderHost) this.owner;
        HostedProvider target = (HostedProvider) this.target;
        Objects.requireNonNull(adapter);
        if (event == Lifecycle.Event.ON_DESTROY) {
          adapter.removeProvider(target);
        }
        return;
      }
      default: {
        final LifecycleDispatchController controller = (LifecycleDispatchController) this.owner;
        final WorkJob parentJob = (WorkJob) this.target;
        Checks.checkParameterNotNull(controller, "this$0");
        Checks.checkParameterNotNull(parentJob, "$parentJob");
        // Destruction cancels the parent job first and then the controller.
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
          parentJob.cancel(null);
          controller.cancel();
        } else if (source.getLifecycle().getCurrentState().compareTo(controller.minState) < 0) {
          controller.dispatcher.pending = true;
        } else {
          final ResumableQueue queue = controller.dispatcher;
          // Dispatch resumes only if pending was set earlier. The flag is cleared before
          // dispatch() so that a later event does not resume twice, and a finished dispatcher
          // throws instead.
          if (queue.pending) {
            if (queue.finished) {
              throw new IllegalStateException("Cannot resume a finished dispatcher".toString());
            } else {
              queue.pending = false;
              queue.dispatch();
            }
          }
        }
        return;
      }
    }
  }

  public LifecycleObserverAdapter(Object owner, Object target, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
  }
}
