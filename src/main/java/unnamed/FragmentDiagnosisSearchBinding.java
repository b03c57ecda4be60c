/*
 * Wraps the fragment_diagnosis_search layout: the constructor looks up three labels and the search
 * button by id in the inflated root, and inflate builds that root. No handler is set on the button
 * here; the binding only exposes the views to its holder.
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

/**
 * Binding of layout/fragment_diagnosis_search.
 */
public class FragmentDiagnosisSearchBinding extends StaticBinding {
    @NonNull
    public final TextView diagnosisServiceAccessLabel;

    @NonNull
    public final TextView diagnosisDescription;

    @NonNull
    public final TextView diagnosisWhereToFind;

    @NonNull
    public final Button diagnosisSearchButton;

    public FragmentDiagnosisSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.diagnosisServiceAccessLabel = root.findViewById(R.id.diagnosis_service_access_label);
        // diagnosis_description is also an id in the connecting layout, but each binding searches
        // only its own root, so the two never clash.
        this.diagnosisDescription = root.findViewById(R.id.diagnosis_description);
        this.diagnosisWhereToFind = root.findViewById(R.id.diagnosis_where_to_find);
        this.diagnosisSearchButton = root.findViewById(R.id.diagnosis_search_button);
    }

    @NonNull
    public static FragmentDiagnosisSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentDiagnosisSearchBinding(null, inflateRoot(inflater, R.layout.fragment_diagnosis_search, parent, attachToParent));
    }
}
