/*
 * Builds each view model's component as a new ViewModelFactory, made from the retained component
 * given at construction and that component's appModule. savedStateHandle returns the builder
 * itself, so it can be chained before build.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (ViewModelFactory) for one view model.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final RetainedComponent retained;

    ViewModelComponentBuilderImpl(RetainedComponent retained) {
        this.retained = retained;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelFactory(retained.appModule, retained);
    }
}
