/*
 * Keeps a component context's collaborators in untyped fields and reads the registry's module and
 * settings by casting the components field to ComponentRegistry. The registry-based constructor
 * rejects null arguments, stores the qualifier delegate in two fields and builds lazy type
 * parameters from this context and the resolver.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentContext {
    public final Object components;
    public final Object typeParameterResolver;
    public final Object defaultTypeQualifiers;
    public final Object delegate;
    public final Object lazyTypeParameters;

    /**
     * Stores the owner, delegate and component name in the resolver, qualifier and delegate slots.
     * Components becomes a fresh plain Object, and no lazy type parameters are made.
     */
    public ComponentContext(ComponentOwner componentOwner, TypeQualifierDelegate componentDelegate, ComponentName component) {
        super();
        this.components = new Object();
        this.typeParameterResolver = componentOwner;
        this.defaultTypeQualifiers = componentDelegate;
        this.delegate = component;
        lazyTypeParameters = null;
    }

    /**
     * Needs components to hold a ComponentRegistry, as the second constructor sets it; otherwise
     * the cast throws ClassCastException.
     */
    public final ComponentModule getModule() {
        return ((ComponentRegistry)this.components).module;
    }

    public final ComponentSettings getErrorReporter() {
        return ((ComponentRegistry)this.components).settings;
    }

    public ComponentContext(ComponentRegistry components, TypeParameterResolver typeParameterResolver, DefaultTypeQualifiers delegateForDefaultTypeQualifiers) {
        Preconditions2.checkParameterNotNull(components, "components");
        Preconditions2.checkParameterNotNull(typeParameterResolver, "typeParameterResolver");
        Preconditions2.checkParameterNotNull(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.components = components;
        this.typeParameterResolver = typeParameterResolver;
        this.defaultTypeQualifiers = delegateForDefaultTypeQualifiers;
        this.delegate = (DefaultTypeQualifiers)delegateForDefaultTypeQualifiers;
        // Hands over this before construction ends, but after every other field has been assigned.
        this.lazyTypeParameters = new LazyTypeParameters(this, typeParameterResolver);
    }
}
