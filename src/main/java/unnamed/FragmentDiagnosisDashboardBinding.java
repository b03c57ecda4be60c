/*
 * Wraps the diagnosis dashboard and keeps its service-mode switch showing the view model's service
 * mode. Checked changes on the switch go through a CheckedChangeRelay to a DashboardSwitchListener
 * that is given this binding. executeBindings starts observing the view model's service-mode flow
 * only when both viewModel and a lifecycle owner are present. setLifecycleOwner asks for another
 * bindings pass so that check can run again after an owner arrives. The observing flag keeps later
 * passes from adding a second observer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel;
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
    public final ComposeView composeView;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    /** The dashboard's view model: the service-mode switch shows and sets its service mode. */
    @Nullable
    public DiagnosisDashboardViewModel viewModel;

    /**
     * Set once the observer is registered and never cleared, so the flow is observed at most once
     * per binding, even if the view model or owner is replaced later.
     */
    private boolean observing;

    public FragmentDiagnosisDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.serviceModeSwitch = root.findViewById(R.id.service_mode_switch);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.composeView = root.findViewById(R.id.compose_view);
        // The listener is installed before any view model can be set, so it is handed the binding
        // itself rather than a view model.
        this.serviceModeSwitch.setOnCheckedChangeListener(new CheckedChangeRelay(new DashboardSwitchListener(this)));
        this.toolbarLayout = ToolbarLayoutBinding.bind(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static FragmentDiagnosisDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisDashboardBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_dashboard, parent, attachToParent));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Requests another bindings pass so the observer can be registered now that an owner may
        // be present.
        requestRebind();
    }

    /** Once view model and lifecycle owner are set, the switch follows the service mode. */
    @Override
    protected void executeBindings() {
        LifecycleOwner owner = getLifecycleOwner();
        if (observing || viewModel == null || owner == null) return;
        observing = true;
        // asLiveData collects the flow while the LiveData has an active observer, which is while
        // owner is at least started. LiveData drops the observer when owner is destroyed.
        FlowLiveDataConversions.asLiveData(viewModel.getServiceModeActivated()).observe(owner, activated -> {
            // Writing only on a difference means that an emission equal to what the switch already
            // shows, such as after a tap, changes nothing.
            if (serviceModeSwitch.isChecked() != activated) serviceModeSwitch.setChecked(activated);
        });
    }
}
