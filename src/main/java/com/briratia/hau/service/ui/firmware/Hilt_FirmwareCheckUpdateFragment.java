/*
 * Prepares the firmware check-update fragment for injection and routes its state handling. A
 * component is made on first request, the host context is wrapped once and handed out by
 * getContext and the inflater, and an attach injects the concrete FirmwareCheckUpdateFragment
 * through FirmwareCheckUpdateFragmentInjector at most once per instance. isStateHandled forwards
 * each FirmwareCheckUpdateViewModel.State to this instance's renderState and returns that result.
 */
package com.briratia.hau.service.ui.firmware;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.briratia.hau.service.ui.base.fragment.ViewModelStatefulFragment;

import android.content.ContextWrapper;

import unnamed.ViewStateRenderer;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.FirmwareCheckUpdateFragmentInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FirmwareCheckUpdateFragment extends ViewModelStatefulFragment<FirmwareCheckUpdateViewModel.State> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper fragmentContextWrapper = null;

    public boolean usesParentContext;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Only the first caller that still finds the field null inside the lock creates the
        // manager; every call then asks that one manager for the component.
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
            // Read from the host context at the moment the wrapper is made, and never updated
            // afterwards.
            usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached, as a plain fragment would, unless the flag recorded
        // usesParentContext as true at the earlier attach.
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
        // Guarding on the flag stops a second inject when both onAttach overloads fire for the
        // same attach.
        if (!injected) {
            injected = true;
            ((FirmwareCheckUpdateFragmentInjector) generatedComponent()).inject((FirmwareCheckUpdateFragment) this);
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
        // Compares the activity behind the stored wrapper with the new one; a mismatch throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((FirmwareCheckUpdateFragmentInjector) generatedComponent()).inject((FirmwareCheckUpdateFragment) this);
        }
    }

    /** The states reach the screen's renderState. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean isStateHandled(FirmwareCheckUpdateViewModel.State state) {
        // The concrete fragment must be a ViewStateRenderer of this State type, and the boolean
        // returned is renderState's own.
        return ((ViewStateRenderer<FirmwareCheckUpdateViewModel.State>) this).renderState(state);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
