/*
 * Base class for the login fragment that ties dependency injection to the fragment lifecycle.
 * generatedComponent lazily creates a FragmentComponentManager under componentLock. Both onAttach
 * overloads build the context wrapper and inject the fragment once through LoginFragmentInjector,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out wrappers bound to this
 * fragment, and the default ViewModel factory is routed through the injection library.
 */
package com.briratia.hau.service.login.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.briratia.hau.service.ui.base.fragment.BaseStatefulFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.LoginFragmentInjector;
import dagger.hilt.internal.Preconditions;
import unnamed.ViewState;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LoginFragment<T extends ViewState> extends BaseStatefulFragment<T>
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent reads it outside the lock before its double-checked
     * creation.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * When true, getContext returns the cached wrapper even after the fragment has lost its host
     * context, instead of returning null.
     */
    public boolean contextWrappingDisabled;
    /**
     * Set before injecting, so calling both onAttach overloads, or attaching again, injects only
     * once.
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
     * The wrapper is built once and then reused, which is why onAttach(Activity) must confirm that
     * the activity has not changed.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrappingDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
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
            ((LoginFragmentInjector)this.generatedComponent()).injectLoginFragment((LoginFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so views inflated for this fragment receive a context bound
        // to it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper belongs to
        // the activity now attaching; a different activity makes checkState throw.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((LoginFragmentInjector)this.generatedComponent()).injectLoginFragment((LoginFragment)this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
