/*
 * Turns a back-stack entry into one whose state has been re-resolved through a state store, acting
 * as a one-argument function. If the entry's state is not a BackStackEntryState, or it resolves to
 * null, the result is null. If the resolved state is unchanged, the same entry comes back.
 */
package unnamed;

public final class BackStackStateMapper extends BackStackStateBase implements UnaryFunction {
    public final StateStore<BackStackEntryState> stateStore;
    public final NavigatorResolver navigatorResolver;
    public final StateStore.Options callback;

    public BackStackStateMapper(StateStore<BackStackEntryState> stateStore, NavigatorResolver navigatorResolver) {
        super(1);
        this.stateStore = stateStore;
        this.navigatorResolver = navigatorResolver;
        // The only constructor sets this to null, so every resolve call receives null as its last
        // argument.
        this.callback = null;
    }

    @Override
    public final Object invoke(Object parameters) {
        BackStackEntry backStackEntry = (BackStackEntry)parameters;
        Preconditions2.checkParameterNotNull((Object)backStackEntry, "backStackEntry");
        BackStackEntry result = null;
        BackStackEntryState modelState = backStackEntry.state instanceof BackStackEntryState ? ((BackStackEntryState)backStackEntry.state) : null;
        if (modelState != null) {
            modelState = this.stateStore.resolve(modelState, backStackEntry.arguments, this.navigatorResolver, this.callback);
            if (modelState == null) {
                result = null;
            }
            else if (!Preconditions2.areEqual(modelState, backStackEntry.state)) {
                // A changed state gets a new entry from the store's holder, with the entry's
                // arguments filled in by that state's defaults.
                result = (BackStackEntry)this.stateStore.getStateHolder().createEntry(modelState, modelState.withDefaults(backStackEntry.arguments));
            }
            else {
                // An equal state returns the original instance rather than a copy.
                result = backStackEntry;
            }
        }
        return result;
    }
}
