/*
 * Disposer that, when invoked, unregisters the stored attach-state listener from the stored view
 * and returns Unit.
 */
package unnamed;

public final class DetachListenerRemover extends BackStackStateBase implements Function0 {
    public final androidx.compose.ui.platform.a listener;
    public final HostView view;

    public DetachListenerRemover(HostView view, androidx.compose.ui.platform.a listener) {
        super(0);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Object dispose() {
        this.view.removeOnAttachStateChangeListener(this.listener);
        return Unit.INSTANCE;
    }

}
