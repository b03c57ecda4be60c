/*
 * Every build call creates a new RetainedComponent on the same AppModule, so all retained
 * components it builds share that one module instance.
 */
package unnamed;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component below AppModule.
 */
public final class ComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppModule appModule;

    public ComponentBuilderImpl(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new RetainedComponent(appModule);
    }
}
