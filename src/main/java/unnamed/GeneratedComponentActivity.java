package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import java.util.Objects;

public abstract class GeneratedComponentActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    /**
     * Both constructors register the same listener, so setup waits until a context is available
     * whichever constructor runs.
     */
    public GeneratedComponentActivity() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock, and the second check keeps two racing
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The entry-point factory wraps the superclass default; extras are null when there is no
        // intent.
        ViewModelFactories.FactoryProvider factoryProvider = ((ViewModelFactories.EntryPoint)EntryPointLookup.lookup(this, ViewModelFactories.EntryPoint.class)).getFactoryProvider();
        Objects.requireNonNull(factoryProvider);
        return factoryProvider.createFactory(this, this.getIntent() != null ? this.getIntent().getExtras() : null, defaultFactory);
    }

    public GeneratedComponentActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ContextListener(this));
    }
}
