/*
 * Gives the privacy content fragment its Hilt wiring: a component made on demand, the host context
 * wrapped once and returned by getContext and used for layout inflation, and an injecting
 * view-model factory. It subclasses the plain Fragment, with a no-argument constructor and one
 * that takes a content layout id. Attaching wraps the context and then calls the no-argument
 * inject of PrivacyContentFragmentInjector, once per instance.
 */
package com.briratia.hau.service.ui.legal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.PrivacyContentFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PrivacyContentFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so a manager set by one thread inside the lock is seen by another thread's unlocked
     * check.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper fragmentContextWrapper = null;

    public boolean usesParentContext;

    public boolean injected = false;

    public Hilt_PrivacyContentFragment() {}

    public Hilt_PrivacyContentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call after creation goes to the same manager for the component.
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        // Guarded so the wrapper and usesParentContext are decided once, by the first call.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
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
        // Set ahead of injecting, as both onAttach overloads can run for one attach and only one
        // should reach the injector.
        if (!injected) {
            injected = true;
            PrivacyContentFragmentInjector injector = (PrivacyContentFragmentInjector) generatedComponent();
            // the fragment itself has nothing to inject; the cast only checks its type
            PrivacyContentFragment fragment = (PrivacyContentFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the wrapped context, so they can reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = fragmentContextWrapper;
        // Passes while no wrapper exists; after that, an activity other than the one the wrapper
        // leads to throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            PrivacyContentFragmentInjector injector = (PrivacyContentFragmentInjector) generatedComponent();
            PrivacyContentFragment fragment = (PrivacyContentFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory stays in use for view models Hilt does not inject.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
