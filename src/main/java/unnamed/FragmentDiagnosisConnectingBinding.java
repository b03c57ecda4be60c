/*
 * Wraps the connecting screen: the constructor looks up four texts, a LoadingSpinner and a retry
 * button by id in the inflated root, and inflate builds that root from the
 * fragment_diagnosis_connecting layout. The class holds only view references and changes none of
 * them. Nothing here sets the visibility or text of the spinner, the failure text or the retry
 * button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;
import unnamed.LoadingSpinner;

/**
 * Binding of layout/fragment_diagnosis_connecting.
 */
public class FragmentDiagnosisConnectingBinding extends StaticBinding {
    @NonNull
    public final TextView diagnosisDescription;

    @NonNull
    public final LoadingSpinner diagnosisSpinner;

    @NonNull
    public final TextView diagnosisConnectingInfo;

    @NonNull
    public final TextView diagnosisConnectingFail;

    @NonNull
    public final TextView diagnosisWhereTo;

    @NonNull
    public final Button diagnosisButtonTryAgain;

    /**
     * The fields are final and filled once here, so they always point at the views of this one
     * root; a new root needs a new binding.
     */
    public FragmentDiagnosisConnectingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.diagnosisDescription = root.findViewById(R.id.diagnosis_description);
        this.diagnosisSpinner = root.findViewById(R.id.diagnosis_spinner);
        this.diagnosisConnectingInfo = root.findViewById(R.id.diagnosis_connecting_info);
        this.diagnosisConnectingFail = root.findViewById(R.id.diagnosis_connecting_fail);
        this.diagnosisWhereTo = root.findViewById(R.id.diagnosis_where_to);
        this.diagnosisButtonTryAgain = root.findViewById(R.id.diagnosis_button_try_again);
    }

    @NonNull
    public static FragmentDiagnosisConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisConnectingBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_connecting, parent, attachToParent));
    }
}
