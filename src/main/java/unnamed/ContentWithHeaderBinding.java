/*
 * Wraps a header layout whose views are never read from code, so the binding keeps only the root
 * and what StaticBinding stores for it.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/content_with_header, the header that ContentWithHeaderConstraintLayout merges
 * into itself; it binds no views.
 */
public class ContentWithHeaderBinding extends StaticBinding {
    public ContentWithHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
