/*
 * Gives typed access to the confirmation dialog layout: inflate builds the root through
 * inflateRoot and the constructor looks up the message view once, for the caller to fill.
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
 * Binding of layout/dialog_confirmation.
 */
public class DialogConfirmationBinding extends StaticBinding {
    @NonNull
    public final TextView dialogMessage;

    public DialogConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Same id as in the info dialog layout, but searched only under this root.
        this.dialogMessage = root.findViewById(R.id.dialog_message);
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new DialogConfirmationBinding(null, inflateRoot(inflater, R.layout.dialog_confirmation, parent, attachToParent));
    }
}
