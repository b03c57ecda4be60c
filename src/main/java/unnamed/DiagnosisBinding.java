/*
 * Data binding for the fragment_diagnosis_appliance_connected layout. Static tables place the
 * included appliance-data container at slot 3 and fixed view ids at slots 2 and 4 to 9. The
 * constructor takes views from the mapped array, wires the monitor button to navigation and links
 * the included binding. dirtyFlags tracks pending work: invalidateAll sets it to 2, a container
 * change sets bit 0, and executeBindings clears it and then runs the included binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.Navigation;

import com.briratia.hau.service.R;

public final class DiagnosisBinding extends DiagnosisBindingBase
{
    /**
     * Ten slots in total. Slot 1, the LinearLayout, includes the appliance-data container layout,
     * whose binding goes into slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Ids of views that have no binding expressions, each mapped to its slot in the bindings
     * array.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1L;

    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(10)).setIncludes(1, new String[]{"diagnosis_appliance_data_container"}, new int[]{3}, new int[]{R.layout.diagnosis_appliance_data_container});
        (SPARSE_VIEW_IDS = new SparseIntArray()).put(R.id.header, 2);
        DiagnosisBinding.SPARSE_VIEW_IDS.put(R.id.label_connection_status, 4);
        DiagnosisBinding.SPARSE_VIEW_IDS.put(R.id.diagnosis_button_update_plate, 5);
        DiagnosisBinding.SPARSE_VIEW_IDS.put(R.id.diagnosis_button_version_information, 6);
        DiagnosisBinding.SPARSE_VIEW_IDS.put(R.id.diagnosis_button_monitor_control, 7);
        DiagnosisBinding.SPARSE_VIEW_IDS.put(R.id.disconnect_progress, 8);
        DiagnosisBinding.SPARSE_VIEW_IDS.put(R.id.diagnosis_label_disconnect, 9);
    }

    public DiagnosisBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills an array of 10 slots, matching the count given to INCLUDES.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, DiagnosisBinding.INCLUDES, DiagnosisBinding.SPARSE_VIEW_IDS));
    }

    /** Inflates layout/fragment_diagnosis_appliance_connected through the binding mapper. */
    public static DiagnosisBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diagnosis_appliance_connected, parent, attachToParent, null);
    }

    // The views are looked up once and then handed to the base binding
    private DiagnosisBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 0 holds the root FrameLayout, slot 1 the LinearLayout, slots 5, 6 and 9 text views,
        // slot 8 the progress bar and slot 3 the included binding.
        super(bindingComponent, view, (LinearLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[9], (ProgressBar)bindings[8], (DiagnosisApplianceDataContainerBinding)bindings[3]);
        final TextView textView = (TextView)bindings[7];
        // The monitor-and-control entry opens the dashboard.
        textView.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.action_connectedToDashboard));
        // The header slot can be empty; the header is bound only when its view exists.
        if (bindings[2] != null) {
            HeaderBinding.bind((View)bindings[2]);
        }
        final TextView statusLabel = (TextView)bindings[4];
        final LinearLayout boundView = this.boundView;
        boundView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        final ViewDataBinding included = this.applianceDataContainer;
        if (included != null) {
            // Links the included binding to this one as its container.
            this.setContainedBinding(included);
        }
        // This tag lets DataBindingUtil find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and requests the first bind.
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // The flags are cleared under the lock before the included binding runs, so a change that
        // arrives during that run sets them again and is not lost.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.applianceDataContainer.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.applianceDataContainer.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 2, then invalidates the included binding and
            // schedules a rebind.
            this.dirtyFlags = 2L;
        }
        this.applianceDataContainer.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeApplianceDataContainer((DiagnosisApplianceDataContainerBinding)object, fieldId);
    }

    private boolean onChangeApplianceDataContainer(final DiagnosisApplianceDataContainerBinding diagnosisApplianceDataContainerBinding, final int fieldId) {
        // Only field id 0 sets bit 0. For example, after invalidateAll the flags are 2, and one
        // container change makes them 3.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
