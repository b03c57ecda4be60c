/*
 * Modifier element that both provides and consumes the local under PropertiesLocals.KEY.
 * onLocalsUpdated stores the value currently visible in the scope for that key. getValue builds
 * new properties by running the callback and then attaching the resolved parent. Equality and
 * hashing use only the callback, so two holders built with the same callback compare equal.
 */
package unnamed;

public final class ModifierLocalHolder extends InspectableElement implements LocalProvider, LocalConsumer {
    public final Function1<LocalProperties, Unit> callback;
    public final LocalKey<LocalProperties> key;
    public LocalProperties value;

    public ModifierLocalHolder(Function1 function1) {
        super(InspectorInfos.NoInspectorInfo.INSTANCE);
        this.callback = function1;
        this.key = PropertiesLocals.KEY;
    }

    @Override
    public LocalKey<LocalProperties> getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        // A new object is built and the callback run again on each getValue call.
        LocalPropertiesImpl properties = new LocalPropertiesImpl();
        this.callback.apply(properties);
        LocalProperties parent = this.value;
        // If value is null or the empty marker, resolved stays unset. Otherwise the parent's
        // resolve() result is stored, which reflects whatever onLocalsUpdated last saved.
        if (parent != null && !Preconditions2.areEqual(parent, EmptyLocalProperties.INSTANCE)) {
            properties.resolved = parent.resolve();
        }
        return properties;
    }

    @Override
    public void onLocalsUpdated(LocalReadScope scope) {
        Preconditions2.checkNotNullParameter(scope, "scope");
        LocalKey<LocalProperties> localKey = PropertiesLocals.KEY;
        // The scope is cast to LocalReadScopeNode, so any other LocalReadScope implementation
        // fails here.
        this.value = ((LocalReadScopeNode) scope).getCurrent(localKey);
    }

    @Override
    public boolean alwaysMatches() {
        return LocalProvider.DefaultImpls.alwaysMatches(this);
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return UiModifier.Element.DefaultImpls.foldIn(this, initial, operation);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ModifierLocalHolder) && Preconditions2.areEqual(this.callback, ((ModifierLocalHolder) obj).callback);
    }

    @Override
    public int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public UiModifier then(UiModifier other) {
        return LocalProvider.DefaultImpls.then(this, other);
    }

    @Override
    public Object foldOut(Object initial, Function2 operation) {
        return UiModifier.Element.DefaultImpls.foldOut(this, initial, operation);
    }
}
