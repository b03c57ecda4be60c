/*
 * Wraps the serial-number entry screen: the constructor finds a SerialNumberEditTextView input, an
 * error text, a progress bar, a check button and an info text by id in the inflated root. inflate
 * builds that root from the fragment_diagnosis_serial layout. Nothing here reads the input or
 * toggles the error and progress views.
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
import com.briratia.hau.service.ui.base.view.SerialNumberEditTextView;

/**
 * Binding of layout/fragment_diagnosis_serial.
 */
public class FragmentDiagnosisSerialBinding extends StaticBinding {
    @NonNull
    public final SerialNumberEditTextView diagnosisSerialInput;

    @NonNull
    public final TextView diagnosisCheckSerialError;

    @NonNull
    public final ProgressBar diagnosisCheckSerialProgress;

    @NonNull
    public final Button diagnosisCheckSerialButton;

    @NonNull
    public final TextView diagnosisCheckSerialInfo;

    public FragmentDiagnosisSerialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The field is typed as SerialNumberEditTextView, so the view with this id must be that
        // class or a subclass. Any other class makes the assignment throw a ClassCastException
        // during construction.
        this.diagnosisSerialInput = root.findViewById(R.id.diagnosis_serial_input);
        this.diagnosisCheckSerialError = root.findViewById(R.id.diagnosis_check_serial_error);
        this.diagnosisCheckSerialProgress = root.findViewById(R.id.diagnosis_check_serial_progress);
        this.diagnosisCheckSerialButton = root.findViewById(R.id.diagnosis_check_serial_button);
        this.diagnosisCheckSerialInfo = root.findViewById(R.id.diagnosis_check_serial_info);
    }

    @NonNull
    public static FragmentDiagnosisSerialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisSerialBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_serial, parent, attachToParent));
    }
}
