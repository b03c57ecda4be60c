/*
 * Wires TermsOfUseContentFragment into Hilt on top of a plain androidx Fragment. A lazily created
 * FragmentComponentManager supplies the component, and the injector taken from it runs once on the
 * first attach. The context wrapper made on that attach is shared by getContext and the attach
 * checks, while each inflater request gets its own wrapper. The two constructors pass straight
 * through to Fragment.
 */
package com.briratia.hau.service.ui.legal.terms;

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
import unnamed.TermsOfUseContentFragment_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TermsOfUseContentFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent reads it without a lock on the fast path.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against running the injector twice when both onAttach overloads fire for the same
     * attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only the first thread through the lock gets here; later callers find the
                    // manager already set and reuse it.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call returns the component from the single manager instance, so all callers share
        // one component.
        return componentManager.generatedComponent();
    }

    public ContextWrapper contextWrapper;
    public boolean contextAvailable;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // A wrapper already in place is never replaced, which is why onAttach(Activity)
            // refuses a different activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // If the fix flag is true, a cached wrapper is still returned after detach; otherwise a
        // detached fragment reports no context.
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
            injected = true;
            // The cast throws ClassCastException if the component does not implement this injector
            // interface.
            TermsOfUseContentFragment_GeneratedInjector injector = (TermsOfUseContentFragment_GeneratedInjector) generatedComponent();
            // Verifies the concrete fragment type; the injector itself takes no argument.
            TermsOfUseContentFragment fragment = (TermsOfUseContentFragment) this;
            injector.injectTermsOfUseContentFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created here only if onAttach(Context) has not already done so.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            TermsOfUseContentFragment_GeneratedInjector injector = (TermsOfUseContentFragment_GeneratedInjector) generatedComponent();
            // Verifies the concrete fragment type; the injector itself takes no argument.
            TermsOfUseContentFragment fragment = (TermsOfUseContentFragment) this;
            injector.injectTermsOfUseContentFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the base inflater rather than reusing the cached
        // context wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public Hilt_TermsOfUseContentFragment() {
    }

    /**
     * Fragment uses this layout id to inflate the view in its default onCreateView.
     */
    public Hilt_TermsOfUseContentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base default factory so that Hilt-managed view models and other view models
        // can both be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
