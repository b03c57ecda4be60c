/*
 * Gives typed access to the info dialog layout: inflate builds its root through inflateRoot and
 * the constructor finds the message view once, so the caller sets its text directly.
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
 * Binding of layout/dialog_info.
 */
public class DialogInfoBinding extends StaticBinding {
    @NonNull
    public final TextView dialogMessage;

    public DialogInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.dialogMessage = root.findViewById(R.id.dialog_message);
    }

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // No DataBindingComponent is passed; parent and attachToParent go to inflateRoot
        // unchanged.
        return new DialogInfoBinding(null, inflateRoot(inflater, R.layout.dialog_info, parent, attachToParent));
    }
}
