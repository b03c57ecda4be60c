/*
 * Gives typed access to the dashboard header layout: inflate builds the root view through
 * inflateRoot, and the constructor looks up the title view in it once, so callers read headerTitle
 * instead of searching the view tree themselves.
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
 * Binding of layout/diagnosis_dashboard_header.
 */
public class DiagnosisDashboardHeaderBinding extends StaticBinding {
    @NonNull
    public final TextView headerTitle;

    public DiagnosisDashboardHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Searched only under root, so the title must be part of this layout.
        this.headerTitle = root.findViewById(R.id.header_title);
    }

    @NonNull
    public static DiagnosisDashboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new DiagnosisDashboardHeaderBinding(null, inflateRoot(inflater, R.layout.diagnosis_dashboard_header, parent, attachToParent));
    }
}
