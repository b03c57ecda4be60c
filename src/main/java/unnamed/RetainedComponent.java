/*
 * Implements Hilt's retained-activity component directly. It hands Hilt's activity managers the
 * lifecycle object and a builder for per-activity components. Each activity component built here
 * receives this component and its activity, so every activity under this retained scope sees the
 * same NavigationHandler in router and the same AppModule. The lifecycle object comes from Hilt's
 * own factory. activity must be called on the builder before build, or the new component receives
 * null.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that lives as long as the activity's view models: it holds the one router
 * (NavigationHandler) of the activity and its fragments.
 */
public final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final AppModule appModule;
    /**
     * There is one instance per component, and every ActivityComponentImpl built below reaches it
     * through RetainedComponent.this.
     */
    final NavigationHandler router = new NavigationHandler();
    // The runtime casts it back to its own lifecycle implementation when the activity finishes.
    private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

    public RetainedComponent(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A fresh builder is made on each call, so separate builds never share the activity field.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Passes this component so the new activity component can read router and
                // appModule from it.
                return new ActivityComponentImpl(RetainedComponent.this, activity);
            }
        };
    }
}
