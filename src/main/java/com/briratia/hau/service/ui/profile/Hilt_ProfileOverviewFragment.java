/*
 * Hilt base for ProfileOverviewFragment. It injects the fragment on the first attach, supplies a
 * Hilt-wrapped context and layout inflater, and hands view-model creation to Hilt's factory.
 * Because it extends ViewModelStatefulFragment, the state holder and state handling come from the
 * subclass's viewModel and isStateHandled. generatedComponent builds its FragmentComponentManager
 * once under componentLock, and ensureContextWrapper wraps the first host context. Either onAttach
 * overload may inject, but the shared injected flag limits injection to one.
 */
package com.briratia.hau.service.ui.profile;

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
import dagger.hilt.internal.Preconditions;
import unnamed.ProfileOverviewFragment_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of ProfileOverviewFragment: injects it once it is attached and wraps its context and view-model factory.
 */
public abstract class Hilt_ProfileOverviewFragment extends ViewModelStatefulFragment<ProfileViewModel.UiState> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the first, unlocked null check cannot observe a half-constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the lazy creation in generatedComponent; being final, it is the same monitor for
     * every thread.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // By this point the null checks have ensured the manager exists.
        return componentManager.generatedComponent();
    }

    /**
     * Set from the first host context and kept afterwards, so reattaching uses the same wrapper.
     */
    public ContextWrapper contextWrapper;
    public boolean contextAvailable;

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; later calls leave both fields unchanged.
        if (contextWrapper == null) {
            // super.getContext() avoids the overridden getContext, which would call back into this
            // method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach, this still returns the old wrapper if contextAvailable was true when it
        // was built.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // Must precede ensureContextWrapper, which reads super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        // The injector cast requires this instance to be a ProfileOverviewFragment.
        if (!injected) {
            // Flagged before the call, so injection happens at most once, even if it throws.
            injected = true;
            ((ProfileOverviewFragment_GeneratedInjector) generatedComponent()).injectProfileOverviewFragment((ProfileOverviewFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to another activity while still holding the
        // first wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On a first attach contextWrapper is still null, so the check passes and the wrapper is
        // built here.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ProfileOverviewFragment_GeneratedInjector) generatedComponent()).injectProfileOverviewFragment((ProfileOverviewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the inflater's context wrapped together with this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
