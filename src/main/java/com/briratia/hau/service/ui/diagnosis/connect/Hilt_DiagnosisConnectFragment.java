/*
 * Base for the diagnosis connect fragment that hooks it into Hilt. On first attach it builds a
 * context wrapper, lazily creates the fragment component and injects the subclass. After that it
 * serves the wrapper from getContext, and layout inflaters whose contexts are wrapped the same
 * way. View models come from Hilt's default factory, and isStateHandled passes each state to the
 * subclass's handleState. The inject casts assume the concrete class is DiagnosisConnectFragment,
 * so any other subclass fails with a ClassCastException on attach.
 */
package com.briratia.hau.service.ui.diagnosis.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.briratia.hau.service.ui.base.fragment.ViewModelStatefulFragment;

import android.content.ContextWrapper;

import unnamed.ConnectFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DiagnosisConnectFragment extends ViewModelStatefulFragment<DiagnosisConnectViewModel.State> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first ensureContextWrapper call, then reused by every getContext call.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds Hilt's fragment context flag. When true, getContext keeps returning the wrapper after
     * super.getContext() has gone null.
     */
    public boolean contextReady;
    /**
     * volatile so a thread that sees it non-null without taking componentLock also sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /** Shows a state of the connect screen; true when it was shown. */
    public abstract boolean handleState(DiagnosisConnectViewModel.State state);

    @Override
    public boolean isStateHandled(DiagnosisConnectViewModel.State state) {
        // The boolean goes back to the base fragment to say whether the state was shown.
        return handleState(state);
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Assigned only after the wrapper exists, so contextReady is never true while
            // contextWrapper is still null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached with the flag off: report no context, as a plain fragment would.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must point to this same activity; otherwise this
        // throws instead of reusing a stale context.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Inject only once, whichever onAttach runs first.
        if (!this.injected) {
            this.injected = true;
            ((ConnectFragmentInjector) generatedComponent()).inject((DiagnosisConnectFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's own context, building a new wrapper on each call instead of reusing
        // contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ConnectFragmentInjector) generatedComponent()).inject((DiagnosisConnectFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory to build on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
