/*
 * Binds a view and keeps it together with its back_button child, found once by id when bind is
 * called, so callers can reach both without searching again.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import com.briratia.hau.service.R;

/**
 * View binding of layout/toolbar_back, the back button above the firmware screen.
 */
public final class ToolbarBackBinding {
    @NonNull
    public final View root;

    @NonNull
    public final View backButton;

    private ToolbarBackBinding(@NonNull View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
    }

    @NonNull
    public static ToolbarBackBinding bind(@NonNull View view) {
        return new ToolbarBackBinding(view);
    }
}
