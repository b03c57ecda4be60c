/*
 * A base activity that lazily creates a single ActivityComponentManager and returns that manager's
 * generated component. It also routes the default ViewModel factory through Hilt's activity
 * factory. Both constructors register a ContextListener on the activity as it is built.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public GeneratedComponentActivity() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists; the second check, inside the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The entry-point factory wraps the superclass default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Same setup as the no-argument constructor, with the layout id passed on to
     * AppCompatActivity.
     */
    public GeneratedComponentActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ContextListener(this));
    }
}
