/*
 * Holds the views of the terms-of-use screen. The static inflate methods inflate the layout and
 * hand its root to the constructor. The constructor looks up the description text and the accept
 * and decline buttons by ID, and callers read the public fields once inflate returns.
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
 * Binding of layout/fragment_terms_of_use.
 */
public class FragmentTermsOfUseBinding extends StaticBinding {
    @NonNull
    public final TextView description;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button declineButton;

    /**
     * The root must contain all three IDs, because findViewById returns null for a missing one,
     * which would leave that field null despite its annotation.
     */
    public FragmentTermsOfUseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.description = root.findViewById(R.id.description);
        this.acceptButton = root.findViewById(R.id.accept_button);
        this.declineButton = root.findViewById(R.id.decline_button);
    }

    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentTermsOfUseBinding(null, inflateRoot(inflater, R.layout.fragment_terms_of_use, parent, attachToParent));
    }

    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
