/*
 * Runs member injection for the main activity the first time its context becomes available. The
 * activity's injected flag is checked and set before injecting, so a second callback does nothing.
 * The component is cast to MainActivity_GeneratedInjector and the activity to MainActivity, so
 * this listener only works for that activity.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.briratia.hau.service.ui.main.MainActivity;

/**
 * Injects MainActivity once its context is available, before onCreate runs.
 */
public final class ContextListener implements OnContextAvailableListener {
    private final GeneratedComponentActivity activity;

    public ContextListener(GeneratedComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivity_GeneratedInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
        }
    }
}
