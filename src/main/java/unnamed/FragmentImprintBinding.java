/*
 * Wraps the fragment_imprint layout: inflate builds the root, and the constructor finds its only
 * looked-up view, the imprint text, by id.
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
 * Binding of layout/fragment_imprint.
 */
public class FragmentImprintBinding extends StaticBinding {
    @NonNull
    public final TextView imprintText;

    public FragmentImprintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // No text is set here, so imprintText shows whatever the layout declares until it is
        // changed from outside.
        this.imprintText = root.findViewById(R.id.imprint_text);
    }

    @NonNull
    public static FragmentImprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentImprintBinding(null, inflateRoot(inflater, R.layout.fragment_imprint, parent, attachToParent));
    }
}
