/*
 * Base class for the appliance diagnosis fragment that hooks dependency injection into the
 * fragment lifecycle. generatedComponent lazily builds a FragmentComponentManager under
 * componentLock; both onAttach overloads create the context wrapper and inject the fragment once
 * through DiagnosisApplianceFragmentInjector. getContext and onGetLayoutInflater return wrappers
 * bound to this fragment, and the default ViewModel factory is routed through the injection
 * library.
 */
package com.briratia.hau.service.ui.diagnosis.appliance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import unnamed.DiagnosisApplianceFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DiagnosisApplianceFragment extends ObserverFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent checks it without holding componentLock before the
     * locked second check.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the cached wrapper after the host context is gone
     * instead of null.
     */
    public boolean contextWrappingDisabled;
    /**
     * Set before the injector call, so a later attach on the same instance skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized(this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    /**
     * Only the first call builds the wrapper; it stays tied to the activity it was first created
     * from.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrappingDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null here unless context wrapping has been disabled.
        if (super.getContext() == null && !this.contextWrappingDisabled) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DiagnosisApplianceFragmentInjector)this.generatedComponent()).injectDiagnosisApplianceFragment((DiagnosisApplianceFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater so views inflated for this fragment receive a context bound to it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // First attach passes because no wrapper exists yet; a later attach passes only for the
        // same activity, and any other activity makes checkState throw.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DiagnosisApplianceFragmentInjector)this.generatedComponent()).injectDiagnosisApplianceFragment((DiagnosisApplianceFragment)this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
