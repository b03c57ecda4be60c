/*
 * Base class for the developer fragment that connects the fragment lifecycle to dependency
 * injection. A FragmentComponentManager is created lazily under componentLock, and either onAttach
 * overload builds the context wrapper and injects the fragment once through
 * DeveloperFragmentInjector. getContext and onGetLayoutInflater expose wrappers bound to this
 * fragment, and the default ViewModel factory passes through the injection library.
 */
package com.briratia.hau.service.ui.developer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.briratia.hau.service.ui.base.fragment.BaseFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import unnamed.DeveloperFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeveloperFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has finished creating.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Read in getContext: when set, a detached fragment still returns its cached wrapper rather
     * than null.
     */
    public boolean contextWrappingDisabled;
    /**
     * Flipped to true before injecting, so repeated attach callbacks never inject the same
     * instance twice.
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
     * Creates the wrapper only on the first call; later attaches reuse it, so the host must stay
     * the same activity.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrappingDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached only if context wrapping is enabled; otherwise the wrapper
        // is built if needed and returned.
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
            ((DeveloperFragmentInjector)this.generatedComponent()).injectDeveloperFragment((DeveloperFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is rebuilt over a wrapper bound to this fragment, so inflated views get
        // that context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // True on first attach, when no wrapper exists yet, or when the attaching activity is the
        // one the wrapper was built from; otherwise checkState throws.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DeveloperFragmentInjector)this.generatedComponent()).injectDeveloperFragment((DeveloperFragment)this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
