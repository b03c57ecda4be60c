/*
 * Gives the tracking-consent screen its accept and decline buttons. inflate inflates the layout,
 * and the constructor finds both buttons in its root by ID and keeps them in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_tracking.
 */
public class FragmentTrackingBinding extends StaticBinding {
    @NonNull
    public final Button trackingButtonAccept;

    @NonNull
    public final Button trackingButtonDecline;

    /**
     * Each ID is looked up once here, and the layout must contain both, since a missing ID leaves
     * its field null.
     */
    public FragmentTrackingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.trackingButtonAccept = root.findViewById(R.id.tracking_button_accept);
        this.trackingButtonDecline = root.findViewById(R.id.tracking_button_decline);
    }

    @NonNull
    public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes null as the data binding component; a caller that needs one must use the
        // constructor directly.
        return new FragmentTrackingBinding(null, inflateRoot(inflater, R.layout.fragment_tracking, parent, attachToParent));
    }

    @NonNull
    public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
