/*
 * Holds direct references to the views of the appliance data container layout, each looked up by
 * id once when the binding is built. inflate creates the layout and wraps its root, and bind wraps
 * a view already inflated from it; neither passes a binding component. The two Group fields let a
 * screen show or hide the data views or the loading views together.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/diagnosis_appliance_data_container.
 */
public class DiagnosisApplianceDataContainerBinding extends StaticBinding {
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView labelSerialTagMissing;

    @NonNull
    public final TextView contentPicture;

    @NonNull
    public final TextView contentProductId;

    @NonNull
    public final TextView contentEnergyIndex;

    @NonNull
    public final Group applianceDataGroup;

    @NonNull
    public final Group loadingGroup;

    public DiagnosisApplianceDataContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each lookup takes the first view with that id under the root, so every id must occur
        // once in the layout.
        this.subtitle = root.findViewById(R.id.subtitle);
        this.labelSerialTagMissing = root.findViewById(R.id.label_serial_tag_missing);
        this.contentPicture = root.findViewById(R.id.content_picture);
        this.contentProductId = root.findViewById(R.id.content_product_id);
        this.contentEnergyIndex = root.findViewById(R.id.content_energy_index);
        this.applianceDataGroup = root.findViewById(R.id.appliance_data_group);
        this.loadingGroup = root.findViewById(R.id.loading_group);
    }

    @NonNull
    public static DiagnosisApplianceDataContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds the binding around the freshly inflated root; parent and the attach flag are only
        // passed on for inflation.
        return new DiagnosisApplianceDataContainerBinding(null, inflateRoot(inflater, R.layout.diagnosis_appliance_data_container, parent, attachToParent));
    }

    @NonNull
    public static DiagnosisApplianceDataContainerBinding bind(@NonNull View view) {
        // The view must be the root of this layout, because the fields are searched beneath it.
        return new DiagnosisApplianceDataContainerBinding(null, view);
    }
}
