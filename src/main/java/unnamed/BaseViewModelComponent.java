/*
 * Forwards Hilt's view-model entry point to mapViewModelProviders, which ViewModelFactory
 * implements. getHiltViewModelMap is final, so subclasses supply only the map.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component that ViewModelFactory implements: Hilt's view-model factory asks it
 * for the provider of a view model by class name.
 */
public abstract class BaseViewModelComponent implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * The keys are view-model class names; ActivityComponentImpl also uses this key set as the
     * list of view models that Hilt builds.
     */
    public abstract Map<String, Provider<ViewModel>> mapViewModelProviders();

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return mapViewModelProviders();
    }
}
