/*
 * Provides Hilt injection for TrackingInfoFragment. A lazily built FragmentComponentManager holds
 * the component, and the first onAttach injects the fragment through it. One context wrapper, made
 * on first use, is then returned by getContext and checked against the activity on later attaches,
 * and the inflater and view-model factory are tied to the same component.
 */
package com.briratia.hau.service.ui.legal.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.briratia.hau.service.ui.base.fragment.BaseFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.TrackingInfoFragment_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TrackingInfoFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unsynchronized first check in generatedComponent is safe to read.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Becomes true just before injection and never goes back to false, so a thrown injector is not
     * rerun.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                // A second check is needed because another thread may have created the manager
                // while this one waited for the lock.
                if (componentManager == null) {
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
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read at the same moment the wrapper is made and is never updated
            // afterwards.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A fragment with no host context and the flag false gets null; with the flag true it
        // still receives the earlier wrapper.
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
            // Marking first means the nested onAttach call from the framework finds the flag
            // already set.
            injected = true;
            ((TrackingInfoFragment_GeneratedInjector) generatedComponent()).injectTrackingInfoFragment((TrackingInfoFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: after a first attach to activity A, attaching to activity B fails here, because
        // the cached wrapper still resolves to A.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((TrackingInfoFragment_GeneratedInjector) generatedComponent()).injectTrackingInfoFragment((TrackingInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Child views inflated with this inflater see this fragment through their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models that Hilt cannot supply fall through to the superclass's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
