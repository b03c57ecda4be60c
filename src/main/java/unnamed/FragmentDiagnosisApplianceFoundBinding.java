/*
 * Wraps the screen for a found appliance: the constructor finds two images, two texts and two
 * buttons by id in the inflated root, and inflate builds that root from the
 * fragment_diagnosis_appliance_found layout. The appliance_info view is handed to a nested
 * binding, so its children are reached through applianceInfo rather than through fields here. No
 * listeners or data are attached to any of these views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_diagnosis_appliance_found.
 */
public class FragmentDiagnosisApplianceFoundBinding extends StaticBinding {
    @NonNull
    public final ImageView productIcon;

    @NonNull
    public final TextView foundText;

    @NonNull
    public final TextView diagnosisLabel;

    @NonNull
    public final ImageView applianceImage;

    @NonNull
    public final Button diagnosisButtonConnect;

    @NonNull
    public final AppCompatButton diagnosisButtonDownloadFirmware;

    @NonNull
    public final DiagnosisApplianceDataContainerWhiteBinding applianceInfo;

    public FragmentDiagnosisApplianceFoundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.productIcon = root.findViewById(R.id.product_icon);
        this.foundText = root.findViewById(R.id.found_text);
        this.diagnosisLabel = root.findViewById(R.id.diagnosis_label);
        this.applianceImage = root.findViewById(R.id.appliance_image);
        this.diagnosisButtonConnect = root.findViewById(R.id.diagnosis_button_connect);
        this.diagnosisButtonDownloadFirmware = root.findViewById(R.id.diagnosis_button_download_firmware);
        // bind receives whatever findViewById returns for appliance_info, which is null if this
        // layout has no view with that id.
        this.applianceInfo = DiagnosisApplianceDataContainerWhiteBinding.bind(root.findViewById(R.id.appliance_info));
    }

    @NonNull
    public static FragmentDiagnosisApplianceFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisApplianceFoundBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_appliance_found, parent, attachToParent));
    }
}
