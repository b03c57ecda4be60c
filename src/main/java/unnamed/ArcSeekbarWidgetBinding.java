/*
 * View binding for the arc_seekbar_widget layout. Inflation goes through StaticBinding's
 * inflateRoot, and the constructor looks up the target-value and control-unit text views once.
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
 * Binding of layout/arc_seekbar_widget.
 */
public class ArcSeekbarWidgetBinding extends StaticBinding {
    @NonNull
    public final TextView targetValue;

    @NonNull
    public final TextView modalControlUnit;

    public ArcSeekbarWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.targetValue = root.findViewById(R.id.target_value);
        this.modalControlUnit = root.findViewById(R.id.modal_control_unit);
    }

    @NonNull
    public static ArcSeekbarWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The binding component is always null on this path, and the root is attached only when
        // attachToParent asks for it.
        return new ArcSeekbarWidgetBinding(null, inflateRoot(inflater, R.layout.arc_seekbar_widget, parent, attachToParent));
    }
}
