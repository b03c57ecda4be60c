/*
 * Wraps the fragment_privacy_content layout: the constructor finds two text views by id, and two
 * inflate overloads build the root with or without a parent.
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
 * Binding of layout/fragment_privacy_content.
 */
public class FragmentPrivacyContentBinding extends StaticBinding {
    @NonNull
    public final TextView privacyContentText;

    @NonNull
    public final TextView privacyContentText2;

    public FragmentPrivacyContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Neither text is filled here; both show what the layout declares until they are set from
        // outside.
        this.privacyContentText = root.findViewById(R.id.privacy_content_text);
        this.privacyContentText2 = root.findViewById(R.id.privacy_content_text2);
    }

    @NonNull
    public static FragmentPrivacyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentPrivacyContentBinding(null, inflateRoot(inflater, R.layout.fragment_privacy_content, parent, attachToParent));
    }

    @NonNull
    public static FragmentPrivacyContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent is given and the root is not attached,
        // so adding it to a container is left to the caller.
        return inflate(inflater, null, false);
    }
}
