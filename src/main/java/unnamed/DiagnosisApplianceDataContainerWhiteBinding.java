/*
 * Holds the text views of the white appliance data container, each found by id under the root when
 * the binding is built. inflate creates the layout and wraps it, and bind wraps a view already
 * inflated from it; neither supplies a binding component. Serial and serial number have separate
 * views, so a screen fills each one on its own.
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
 * Binding of layout/diagnosis_appliance_data_container_white.
 */
public class DiagnosisApplianceDataContainerWhiteBinding extends StaticBinding {
    @NonNull
    public final TextView modelText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView serialText;

    @NonNull
    public final TextView serialNumberText;

    @NonNull
    public final TextView serviceNumberText;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView partNumberText;

    public DiagnosisApplianceDataContainerWhiteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each lookup takes the first view with that id under the root, so the ids must be unique
        // in the layout.
        this.modelText = root.findViewById(R.id.model_text);
        this.nameText = root.findViewById(R.id.name_text);
        this.serialText = root.findViewById(R.id.serial_text);
        this.serialNumberText = root.findViewById(R.id.serial_number_text);
        this.serviceNumberText = root.findViewById(R.id.service_number_text);
        this.indexText = root.findViewById(R.id.index_text);
        this.typeText = root.findViewById(R.id.type_text);
        this.partNumberText = root.findViewById(R.id.part_number_text);
    }

    @NonNull
    public static DiagnosisApplianceDataContainerWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the white layout, so this binding cannot stand in for
        // DiagnosisApplianceDataContainerBinding even though both wrap a data container.
        return new DiagnosisApplianceDataContainerWhiteBinding(null, inflateRoot(inflater, R.layout.diagnosis_appliance_data_container_white, parent, attachToParent));
    }

    @NonNull
    public static DiagnosisApplianceDataContainerWhiteBinding bind(@NonNull View view) {
        // The given view must be the white layout's root, because the fields are searched beneath
        // it.
        return new DiagnosisApplianceDataContainerWhiteBinding(null, view);
    }
}
