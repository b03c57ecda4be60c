/*
 * Declares the singleton-level component. Each Hilt entry-point method is final and forwards to an
 * abstract method that AppModule supplies. getDisableFragmentGetContextFix returns
 * getDefaultFlags, and retainedComponentBuilder returns createComponentBuilder.
 */
package unnamed;

import com.briratia.hau.service.ServiceApplication;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * The singleton component that AppModule implements, with the entry points Hilt's runtime looks
 * up on the application's component.
 */
public abstract class ApplicationComponent implements SingletonComponent, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Called once from BaseApplication.onCreate to fill the application's workerFactory.
     */
    public abstract void injectWorkerFactory(ServiceApplication application);

    /**
     * FragmentGetContextFix reads this set to decide whether the fix is disabled; AppModule
     * supplies its contents.
     */
    public abstract Set<Boolean> getDefaultFlags();

    public abstract ActivityRetainedComponentBuilder createComponentBuilder();

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return getDefaultFlags();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return createComponentBuilder();
    }
}
