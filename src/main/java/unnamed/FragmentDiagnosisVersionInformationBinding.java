/*
 * Wraps the version-information screen: the constructor finds a toolbar, firmware status labels, a
 * progress bar and an update button by id, and hands two sub-views to nested bindings. type_shield
 * gets the same DiagnosisApplianceDataContainerWhiteBinding type used for appliance_info on the
 * appliance-found screen, and versions_table gets a VersionDataBinding. inflate builds the root
 * from the fragment_diagnosis_version_information layout, and nothing is wired or filled in here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_diagnosis_version_information.
 */
public class FragmentDiagnosisVersionInformationBinding extends StaticBinding {
    @NonNull
    public final Toolbar versionToolbar;

    @NonNull
    public final TextView diagnosisVersionLabelFirmwareVersionStatus;

    @NonNull
    public final ProgressBar diagnosisVersionProgressFirmwareUpdate;

    @NonNull
    public final TextView diagnosisVersionLabelFirmwareUpdateStatus;

    @NonNull
    public final Button diagnosisVersionButtonFirmwareUpdate;

    @NonNull
    public final DiagnosisApplianceDataContainerWhiteBinding typeShield;

    @NonNull
    public final VersionDataBinding versionsTable;

    public FragmentDiagnosisVersionInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The field is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
        // this id would fail the cast.
        this.versionToolbar = root.findViewById(R.id.version_toolbar);
        this.diagnosisVersionLabelFirmwareVersionStatus = root.findViewById(R.id.diagnosis_version_label_firmware_version_status);
        this.diagnosisVersionProgressFirmwareUpdate = root.findViewById(R.id.diagnosis_version_progress_firmware_update);
        this.diagnosisVersionLabelFirmwareUpdateStatus = root.findViewById(R.id.diagnosis_version_label_firmware_update_status);
        this.diagnosisVersionButtonFirmwareUpdate = root.findViewById(R.id.diagnosis_version_button_firmware_update);
        // Both nested bindings are built here in the constructor, from views inside this binding's
        // root, so their children are reached through typeShield and versionsTable.
        this.typeShield = DiagnosisApplianceDataContainerWhiteBinding.bind(root.findViewById(R.id.type_shield));
        this.versionsTable = VersionDataBinding.bind(root.findViewById(R.id.versions_table));
    }

    @NonNull
    public static FragmentDiagnosisVersionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisVersionInformationBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_version_information, parent, attachToParent));
    }
}
