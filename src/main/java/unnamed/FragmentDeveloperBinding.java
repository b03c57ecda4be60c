/*
 * Wraps the developer-settings screen: the constructor looks up three switches and a container by
 * id in the inflated root, and inflate builds that root from the fragment_developer layout.
 * setViewModel copies each stored developer preference onto its switch once, at the moment it is
 * called. Later changes to the preferences are not read back until setViewModel is called again.
 * The fragment reference is only stored and returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;
import com.briratia.hau.service.ui.developer.DeveloperFragment;
import com.briratia.hau.service.ui.developer.DeveloperViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding of layout/fragment_developer: the switches show the stored developer settings.
 */
public class FragmentDeveloperBinding extends StaticBinding {
    @NonNull
    public final SwitchMaterial developerMocksEnabledSwitch;

    @NonNull
    public final SwitchMaterial developerFlashErrorsSwitch;

    @NonNull
    public final SwitchMaterial developerAlwaysFlashSwitch;

    @NonNull
    public final LinearLayout developerCloudFirmwareContainer;

    @Nullable
    private DeveloperViewModel viewModel;

    @Nullable
    private DeveloperFragment fragment;

    /**
     * Each findViewById call returns the first view in root's hierarchy with that id, or null when
     * the layout lacks it, whatever the NonNull marks say.
     */
    public FragmentDeveloperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.developerMocksEnabledSwitch = root.findViewById(R.id.developer_mocks_enabled_switch);
        this.developerFlashErrorsSwitch = root.findViewById(R.id.developer_flash_errors_switch);
        this.developerAlwaysFlashSwitch = root.findViewById(R.id.developer_always_flash_switch);
        this.developerCloudFirmwareContainer = root.findViewById(R.id.developer_cloud_firmware_container);
    }

    @NonNull
    public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds with no DataBindingComponent; the parent and attach flag go to inflateRoot
        // unchanged, together with the fragment_developer layout id.
        return new FragmentDeveloperBinding(null, inflateRoot(inflater, R.layout.fragment_developer, parent, attachToParent));
    }

    @Nullable
    public DeveloperViewModel getViewModel() {
        return viewModel;
    }

    /** Each switch shows its stored setting. */
    public void setViewModel(@Nullable DeveloperViewModel viewModel) {
        // The view model is kept even when null, and a null view model leaves all three switches
        // in whatever checked state they already had.
        this.viewModel = viewModel;
        if (viewModel != null) {
            developerMocksEnabledSwitch.setChecked(viewModel.getMocksEnabledPreference().readValue());
            // The flash-errors switch is fed from the invalid-typeshield preference, not from a
            // preference with a matching name.
            developerFlashErrorsSwitch.setChecked(viewModel.getInvalidTypeshieldEnabledPreference().readValue());
            developerAlwaysFlashSwitch.setChecked(viewModel.getAlwaysFlashEnabledPreference().readValue());
        }
    }

    @Nullable
    public DeveloperFragment getFragment() {
        return fragment;
    }

    public void setFragment(@Nullable DeveloperFragment fragment) {
        this.fragment = fragment;
    }
}
