/*
 * Wraps the profile overview screen: the constructor finds the profile name label and four more
 * labels by id in the inflated root, and inflate builds that root from the
 * fragment_profile_overview layout. The labels get no click handling here, and this class does not
 * fill in the name label.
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
 * Binding of layout/fragment_profile_overview.
 */
public class FragmentProfileOverviewBinding extends StaticBinding {
    @NonNull
    public final TextView profileNameLabel;

    @NonNull
    public final TextView legalLabel;

    @NonNull
    public final TextView bugReportLabel;

    @NonNull
    public final TextView developerLabel;

    @NonNull
    public final TextView logoutLabel;

    public FragmentProfileOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The fields are final and set only here, once per root.
        this.profileNameLabel = root.findViewById(R.id.profile_name_label);
        this.legalLabel = root.findViewById(R.id.legal_label);
        this.bugReportLabel = root.findViewById(R.id.bug_report_label);
        this.developerLabel = root.findViewById(R.id.developer_label);
        this.logoutLabel = root.findViewById(R.id.logout_label);
    }

    @NonNull
    public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentProfileOverviewBinding(null, inflateRoot(inflater, R.layout.fragment_profile_overview, parent, attachToParent));
    }
}
