/*
 * Activity-level component for MainActivity, built from a RetainedComponent and the activity
 * itself. It injects MainActivity with the retained component's router. It gives Hilt's view-model
 * factory the application, the view-model key set and a view-model component builder. It also
 * hands out builders for fragment components that all hang off this instance.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.briratia.hau.service.ui.main.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of MainActivity: injects it and builds the fragment components and the view-model
 * factory of its screens.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        MainActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    final RetainedComponent retained;
    final Activity activity;

    ActivityComponentImpl(RetainedComponent retained, Activity activity) {
        this.retained = retained;
        this.activity = activity;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // The router is a field of the retained component, so every activity built on the same
        // RetainedComponent receives the same router instance.
        mainActivity.mainRouter = retained.router;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The view models the component builds are the keys of ViewModelFactory's map.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                activity.getApplication(),
                new ViewModelFactory(retained.appModule, retained).mapViewModelProviders().keySet(),
                new ViewModelComponentBuilderImpl(retained));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build returns a new FragmentComponentImpl tied to this activity component.
                return new FragmentComponentImpl(ActivityComponentImpl.this);
            }
        };
    }
}
