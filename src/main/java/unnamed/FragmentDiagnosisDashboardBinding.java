package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.briratia.hau.service.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding of layout/fragment_diagnosis_dashboard.
 */
public class FragmentDiagnosisDashboardBinding extends StaticBinding {
    @NonNull
    public final SwitchMaterial serviceModeSwitch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    public FragmentDiagnosisDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.serviceModeSwitch = root.findViewById(R.id.service_mode_switch);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.toolbarLayout = ToolbarLayoutBinding.bind(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static FragmentDiagnosisDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisDashboardBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_dashboard, parent, attachToParent));
    }
}
