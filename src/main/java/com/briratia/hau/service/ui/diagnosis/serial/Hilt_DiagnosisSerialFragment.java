/*
 * Gives the serial diagnosis fragment its Hilt setup: a component built on first request, a
 * wrapped context handed out by getContext and the layout inflater, and a view-model factory that
 * can inject. Either onAttach overload wraps the context and then injects the concrete
 * DiagnosisSerialFragment through SerialFragmentInjector.
 */
package com.briratia.hau.service.ui.diagnosis.serial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.SerialFragmentInjector;
import unnamed.ViewModelFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DiagnosisSerialFragment extends ViewModelFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper fragmentContextWrapper = null;

    public boolean usesParentContext;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the repeat test inside the lock stops two
        // threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment has no host context it reports null, unless the context-fix flag set
        // usesParentContext, in which case the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !usesParentContext) {
            return null;
        }
        initContext();
        return fragmentContextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Both overloads may run for one attach, so the flag is set before injecting and the
        // members are filled once per instance.
        if (!injected) {
            injected = true;
            ((SerialFragmentInjector) generatedComponent()).inject((DiagnosisSerialFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = fragmentContextWrapper;
        // A wrapper kept from an earlier attach must lead to this same activity; otherwise
        // checkState throws instead of reusing a context tied to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((SerialFragmentInjector) generatedComponent()).inject((DiagnosisSerialFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the superclass factory for view models it does not inject.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
