/*
 * Supplies the imprint screen fragment with Hilt support: a lazily made component, a context
 * wrapper used by getContext and layout inflation, and a view-model factory that can inject. The
 * two constructors pass through to Fragment, the second with a content layout id. On the first
 * attach the component is fetched as ImprintFragmentInjector and its no-argument inject is called.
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
import unnamed.ImprintFragmentInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ImprintFragment extends Fragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper fragmentContextWrapper = null;

    public boolean usesParentContext;

    public boolean injected = false;

    public Hilt_ImprintFragment() {}

    /**
     * Passes the layout id to Fragment, which inflates that layout as the fragment's view.
     */
    public Hilt_ImprintFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The inner null test under componentLock keeps concurrent first calls from making two
        // managers.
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
        // Without a host the answer is null, except when usesParentContext is true, which then
        // returns the wrapper kept from before.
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
        // Both onAttach overloads can fire for one attach; setting the flag first means the
        // injector is asked only once.
        if (!injected) {
            injected = true;
            ImprintFragmentInjector injector = (ImprintFragmentInjector) generatedComponent();
            // the fragment itself has nothing to inject; the cast only checks its type
            ImprintFragment fragment = (ImprintFragment) this;
            injector.inject();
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
        // Any wrapper from a previous attach must resolve to this activity; reattaching to a
        // different one makes checkState throw.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ImprintFragmentInjector injector = (ImprintFragmentInjector) generatedComponent();
            ImprintFragment fragment = (ImprintFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory, which remains the fallback for view models it does
        // not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
