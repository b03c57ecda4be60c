/*
 * Binds a view and keeps it as toolbar only when the view itself is a Toolbar. Any other view,
 * even one that contains a Toolbar, leaves toolbar null.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * View binding of layout/toolbar_layout: the dashboard's toolbar, when the layout has one.
 */
public final class ToolbarLayoutBinding {
    @Nullable
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(@NonNull View root) {
        this.toolbar = root instanceof Toolbar ? (Toolbar) root : null;
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View view) {
        return new ToolbarLayoutBinding(view);
    }
}
