/*
 * Connects OcrFragment to Hilt and forwards its state checks. Injection runs once, through the
 * component of a lazily built FragmentComponentManager, on the first attach. Context, inflater and
 * view-model factory calls are routed through that component. isStateHandled hands each
 * OcrViewModel.State to the fragment's handleState and returns its answer unchanged.
 */
package com.briratia.hau.service.ui.ocr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.briratia.hau.service.ui.base.fragment.ViewModelStatefulFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.OcrFragment_GeneratedInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.StatefulFragment;

public abstract class Hilt_OcrFragment extends ViewModelStatefulFragment<OcrViewModel.State> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, which the double-checked creation in generatedComponent needs for safe
     * publication.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * One flag for both attach overloads, so the injector runs exactly once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Reached by one thread at most; any others waiting on componentLock then see
                    // the stored manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ContextWrapper contextWrapper;
    public boolean contextAvailable;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built from the host context on first call; later calls keep the same wrapper even if
            // the host changes.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment gets null unless the get-context fix is disabled, in which case the
        // cached wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Set before calling the injector, so a re-entrant or second onAttach call skips
            // injection.
            injected = true;
            ((OcrFragment_GeneratedInjector) generatedComponent()).injectOcrFragment((OcrFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if this attach targets an activity other than the one the cached wrapper belongs
        // to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((OcrFragment_GeneratedInjector) generatedComponent()).injectOcrFragment((OcrFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater's context carries this fragment, so views inflated from it can
        // reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** The states reach the screen's handleState. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean isStateHandled(OcrViewModel.State state) {
        // The unchecked cast throws ClassCastException at runtime if this object is not a
        // StatefulFragment, and handleState's result is returned as is.
        return ((StatefulFragment<OcrViewModel.State>) this).handleState(state);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-backed view models are created by the wrapping factory, and the superclass's
        // factory covers the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
