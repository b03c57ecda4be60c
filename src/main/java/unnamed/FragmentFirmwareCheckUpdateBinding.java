/*
 * Wraps the firmware-update check screen: the constructor looks up a status label, a download
 * progress bar, a restart button and a connect button by id. It passes the view under toolbar to a
 * ToolbarBackBinding. inflate builds the root from the fragment_firmware_check_update layout, and
 * no progress, text or click handling is set here.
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
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_firmware_check_update.
 */
public class FragmentFirmwareCheckUpdateBinding extends StaticBinding {
    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final ProgressBar updateFirmwareProgressDownload;

    @NonNull
    public final Button updateFirmwareButtonRestart;

    @NonNull
    public final Button connectButton;

    @NonNull
    public final ToolbarBackBinding toolbar;

    public FragmentFirmwareCheckUpdateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.statusLabel = root.findViewById(R.id.status_label);
        this.updateFirmwareProgressDownload = root.findViewById(R.id.update_firmware_progress_download);
        this.updateFirmwareButtonRestart = root.findViewById(R.id.update_firmware_button_restart);
        this.connectButton = root.findViewById(R.id.connect_button);
        // The toolbar field is a nested binding, not a view, so the toolbar's own views are
        // reached through it.
        this.toolbar = ToolbarBackBinding.bind(root.findViewById(R.id.toolbar));
    }

    @NonNull
    public static FragmentFirmwareCheckUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentFirmwareCheckUpdateBinding(null, inflateRoot(inflater, R.layout.fragment_firmware_check_update, parent, attachToParent));
    }
}
