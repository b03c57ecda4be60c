/*
 * Holds the three version text views of the version_data layout. inflate builds that layout's view
 * tree and wraps it, while bind wraps a view that already exists. Both paths reach the
 * constructor, which looks the views up once by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/version_data.
 */
public class VersionDataBinding extends StaticBinding {
    @NonNull
    public final TextView versionOne;

    @NonNull
    public final TextView versionTwo;

    @NonNull
    public final TextView versionThree;

    public VersionDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // findViewById gives null when the root lacks the id, so the root must come from
        // version_data or from a layout with the same ids.
        this.versionOne = root.findViewById(R.id.version_one);
        this.versionTwo = root.findViewById(R.id.version_two);
        this.versionThree = root.findViewById(R.id.version_three);
    }

    @NonNull
    public static VersionDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // No DataBindingComponent is passed on either path.
        return new VersionDataBinding(null, inflateRoot(inflater, R.layout.version_data, parent, attachToParent));
    }

    @NonNull
    public static VersionDataBinding bind(@NonNull View view) {
        return new VersionDataBinding(null, view);
    }
}
