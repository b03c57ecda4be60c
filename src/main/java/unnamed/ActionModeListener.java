package unnamed;

/**
 * Callbacks for when a support action mode starts and finishes.
 */
public interface ActionModeListener {
    void onSupportActionModeFinished(SupportActionMode mode);

    void onSupportActionModeStarted(SupportActionMode mode);

    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback toolbarActionModeCallback);
}
