/*
 * Wraps the layout that shows the terms text in a single TextView, found by ID in the inflated
 * root. inflate builds the layout and the binding in one step, passing no data binding component.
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
 * Binding of layout/fragment_terms_of_use_content.
 */
public class FragmentTermsOfUseContentBinding extends StaticBinding {
    @NonNull
    public final TextView content;

    public FragmentTermsOfUseContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.content = root.findViewById(R.id.content);
    }

    @NonNull
    public static FragmentTermsOfUseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentTermsOfUseContentBinding(null, inflateRoot(inflater, R.layout.fragment_terms_of_use_content, parent, attachToParent));
    }

    @NonNull
    public static FragmentTermsOfUseContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return inflate(inflater, null, false);
    }
}
