/*
 * Wraps the diagnosis help screen: the constructor finds a back button, a title, a description and
 * a Lottie animation view by id in the inflated root, and inflate builds that root from the
 * fragment_diagnosis_help layout. No text, animation or click handling is set here; the binding
 * only exposes the views.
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
import com.airbnb.lottie.LottieAnimationView;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_diagnosis_help.
 */
public class FragmentDiagnosisHelpBinding extends StaticBinding {
    @NonNull
    public final Button diagnosisBackButton;

    @NonNull
    public final TextView diagnosisHelpTitle;

    @NonNull
    public final TextView diagnosisHelpDescription;

    @NonNull
    public final LottieAnimationView diagnosisHelpAnimation;

    public FragmentDiagnosisHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.diagnosisBackButton = root.findViewById(R.id.diagnosis_back_button);
        this.diagnosisHelpTitle = root.findViewById(R.id.diagnosis_help_title);
        this.diagnosisHelpDescription = root.findViewById(R.id.diagnosis_help_description);
        this.diagnosisHelpAnimation = root.findViewById(R.id.diagnosis_help_animation);
    }

    /**
     * parent and attachToParent go to inflateRoot unchanged, together with the help layout id, and
     * no DataBindingComponent is given.
     */
    @NonNull
    public static FragmentDiagnosisHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisHelpBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_help, parent, attachToParent));
    }
}
