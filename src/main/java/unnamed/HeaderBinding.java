/*
 * Wraps a header view without looking anything up. bind is the only way to build one, since the
 * constructor is private, and it accepts any view.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * View binding of layout/header, the title above the connected screen; it binds no views.
 */
public final class HeaderBinding {
    @NonNull
    public final View root;

    private HeaderBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        return new HeaderBinding(view);
    }
}
