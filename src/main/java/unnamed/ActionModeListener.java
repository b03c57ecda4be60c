/*
 * Callbacks for an action mode starting and finishing, and for supplying the mode a window starts.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public interface ActionModeListener {
    void onActionModeFinished(ActionMode mode);

    void onActionModeStarted(ActionMode mode);

    ActionMode onWindowStartingActionMode(ActionMode.Callback toolbarActionModeCallback);
}
