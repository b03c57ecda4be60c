/*
 * Binds the screen for changing an appliance's serial and service numbers. The constructor finds
 * the toolbar, the current values, the two edit fields with their clear icons, and the update
 * button with its progress bar. It also wraps two included layouts in their own bindings. Only the
 * three-argument inflate exists here, so callers always name the parent and whether to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_update_plate.
 */
public class FragmentUpdatePlateBinding extends StaticBinding {
    @NonNull
    public final Toolbar plateToolbar;

    @NonNull
    public final TextView modelText;

    @NonNull
    public final TextView serialNumberText;

    @NonNull
    public final TextView serviceNumberText;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final EditText editNewSerial;

    @NonNull
    public final ImageView imageClearNewSerial;

    @NonNull
    public final EditText editNewService;

    @NonNull
    public final ImageView imageClearNewService;

    @NonNull
    public final Button plateUpdateButton;

    @NonNull
    public final ProgressBar plateUpdateProgress;

    @NonNull
    public final DiagnosisApplianceDataContainerBinding plateInfo;

    /** The field the clear icon beside it empties: the new service number. */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final DiagnosisApplianceDataContainerWhiteBinding applianceInfo;

    /**
     * Every ID must be in the layout, because a missing one leaves a field null, and a missing
     * include hands bind a null view.
     */
    public FragmentUpdatePlateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.plateToolbar = root.findViewById(R.id.plate_toolbar);
        this.modelText = root.findViewById(R.id.model_text);
        this.serialNumberText = root.findViewById(R.id.serial_number_text);
        this.serviceNumberText = root.findViewById(R.id.service_number_text);
        this.indexText = root.findViewById(R.id.index_text);
        this.editNewSerial = root.findViewById(R.id.edit_new_serial);
        this.imageClearNewSerial = root.findViewById(R.id.image_clear_new_serial);
        this.editNewService = root.findViewById(R.id.edit_new_service);
        this.imageClearNewService = root.findViewById(R.id.image_clear_new_service);
        this.plateUpdateButton = root.findViewById(R.id.plate_update_button);
        this.plateUpdateProgress = root.findViewById(R.id.plate_update_progress);
        // This is the same EditText object as editNewService, not a copy. Because it reads that
        // field, it must stay after that field's assignment, as Java rejects reading a blank final
        // field through this before it is set.
        this.inputField = this.editNewService;
        // plate_info and appliance_info are roots of included layouts. Each is passed to its own
        // binding's bind, whose fields then reach the views inside that include.
        this.plateInfo = DiagnosisApplianceDataContainerBinding.bind(root.findViewById(R.id.plate_info));
        this.applianceInfo = DiagnosisApplianceDataContainerWhiteBinding.bind(root.findViewById(R.id.appliance_info));
    }

    @NonNull
    public static FragmentUpdatePlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentUpdatePlateBinding(null, inflateRoot(inflater, R.layout.fragment_update_plate, parent, attachToParent));
    }
}
