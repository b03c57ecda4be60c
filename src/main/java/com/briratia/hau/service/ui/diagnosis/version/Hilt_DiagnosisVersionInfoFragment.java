/*
 * Sets up dependency injection for the version-info diagnosis fragment, whose state type is
 * BaseDiagnosisViewModel.State: a lazily made component, a context wrapper shared by getContext
 * and inflation, and an injecting view-model factory. On attach the context is wrapped before the
 * component is fetched, and VersionInfoFragmentInjector fills the concrete
 * DiagnosisVersionInfoFragment once per instance. getRouter exposes the superclass's mainRouter
 * field.
 */
package com.briratia.hau.service.ui.diagnosis.version;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.briratia.hau.service.ui.base.fragment.BaseStatefulFragment;

import android.content.ContextWrapper;

import unnamed.BaseDiagnosisViewModel;
import unnamed.NavigationHandler;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.VersionInfoFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DiagnosisVersionInfoFragment extends BaseStatefulFragment<BaseDiagnosisViewModel.State> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper fragmentContextWrapper = null;

    public boolean usesParentContext;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // The guard makes the first call decide both the wrapper and usesParentContext; later
        // calls leave them as they are.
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
        // Set before injecting because the two onAttach overloads can both run for one attach; the
        // second one then skips.
        if (!injected) {
            injected = true;
            ((VersionInfoFragmentInjector) generatedComponent()).inject((DiagnosisVersionInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the wrapped context lets views built by this fragment reach its
        // component instead of only the host's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = fragmentContextWrapper;
        // The first attach passes because the wrapper is still null; a later attach to another
        // activity throws, because the fragment must not be retained across activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((VersionInfoFragmentInjector) generatedComponent()).inject((DiagnosisVersionInfoFragment) this);
        }
    }

    /** The activity's router, as the version screen names it. */
    public NavigationHandler getRouter() {
        return mainRouter;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as the fallback inside Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
