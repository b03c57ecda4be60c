/*
 * Serves as the base of the connected screen's view binding and holds its views. The update-plate
 * button, version button and data container are each reachable under a second name. Subclasses
 * pass the views in through the constructor, and only the retry button is looked up here by id.
 * The layout has no binding variables, so setVariable reports every variable as not set.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.briratia.hau.service.R;

/**
 * Fields of the connected screen's binding (layout/fragment_diagnosis_appliance_connected), under
 * the names of DiagnosisBinding and those the connected screen uses.
 */
public abstract class DiagnosisBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout boundView;

    @NonNull
    public final TextView diagnosisButtonUpdatePlate;

    @NonNull
    public final TextView diagnosisButtonVersionInformation;

    @NonNull
    public final TextView diagnosisLabelDisconnect;

    @NonNull
    public final ProgressBar disconnectProgress;

    @NonNull
    public final DiagnosisApplianceDataContainerBinding applianceDataContainer;

    /** The type-plate entry, as the connected screen names it. */
    @NonNull
    public final TextView btDevicePlate;

    /** The software-versions entry, as the connected screen names it. */
    @NonNull
    public final TextView btMainVersion;

    /** The appliance's type-plate data, as the connected screen names it. */
    @NonNull
    public final DiagnosisApplianceDataContainerBinding typeShield;

    @NonNull
    public final Button buttonRetry;

    protected DiagnosisBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout boundView,
                                   TextView diagnosisButtonUpdatePlate, TextView diagnosisButtonVersionInformation,
                                   TextView diagnosisLabelDisconnect, ProgressBar disconnectProgress,
                                   DiagnosisApplianceDataContainerBinding applianceDataContainer) {
        // The third argument tells ViewDataBinding how many local observable fields this binding
        // tracks.
        super(bindingComponent, root, 1);
        this.boundView = boundView;
        this.diagnosisButtonUpdatePlate = diagnosisButtonUpdatePlate;
        this.diagnosisButtonVersionInformation = diagnosisButtonVersionInformation;
        this.diagnosisLabelDisconnect = diagnosisLabelDisconnect;
        this.disconnectProgress = disconnectProgress;
        this.applianceDataContainer = applianceDataContainer;
        // These three point at the same objects as the fields just set, and since all are final
        // the two names can never diverge.
        this.btDevicePlate = diagnosisButtonUpdatePlate;
        this.btMainVersion = diagnosisButtonVersionInformation;
        this.typeShield = applianceDataContainer;
        // Found by id under the root, taking the first matching view.
        this.buttonRetry = root.findViewById(R.id.button_retry);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells the data binding caller that nothing was set, for any id and
        // value.
        return false;
    }
}
