/*
 * A listener for a ListenerRegistry with a single onRelease callback.
 */
package unnamed;

public interface ReleaseListener extends ListenerRegistry.Listener {

    void onRelease();

}
