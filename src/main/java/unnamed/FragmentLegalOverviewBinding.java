/*
 * Wraps the legal overview screen: the constructor looks up a toggle switch and five text labels
 * by id in the inflated root, and inflate builds that root from the fragment_legal_overview
 * layout. The switch starts in the state the layout gives it, because no setting is read here. No
 * click handling is attached to the labels.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding of layout/fragment_legal_overview.
 */
public class FragmentLegalOverviewBinding extends StaticBinding {
    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final TextView showDialogLabel;

    @NonNull
    public final TextView termsOfUseLabel;

    @NonNull
    public final TextView privacyLabel;

    @NonNull
    public final TextView imprintLabel;

    @NonNull
    public final TextView licensesLabel;

    public FragmentLegalOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // toggleSwitch and showDialogLabel are separate views, and nothing in this class makes
        // checking one change the other.
        this.toggleSwitch = root.findViewById(R.id.toggle_switch);
        this.showDialogLabel = root.findViewById(R.id.show_dialog_label);
        this.termsOfUseLabel = root.findViewById(R.id.terms_of_use_label);
        this.privacyLabel = root.findViewById(R.id.privacy_label);
        this.imprintLabel = root.findViewById(R.id.imprint_label);
        this.licensesLabel = root.findViewById(R.id.licenses_label);
    }

    @NonNull
    public static FragmentLegalOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentLegalOverviewBinding(null, inflateRoot(inflater, R.layout.fragment_legal_overview, parent, attachToParent));
    }
}
