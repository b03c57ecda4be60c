/*
 * Wraps the fragment_ocr layout: the constructor looks up an ImageView for camera_preview, a plain
 * view and a text by id, and inflate builds the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_ocr.
 */
public class FragmentOcrBinding extends StaticBinding {
    @NonNull
    public final ImageView cameraPreview;

    @NonNull
    public final View view;

    @NonNull
    public final TextView text;

    public FragmentOcrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.cameraPreview = root.findViewById(R.id.camera_preview);
        // The view field is typed only as View, so any widget class under the view id fits it,
        // while camera_preview must be an ImageView or the cast fails.
        this.view = root.findViewById(R.id.view);
        this.text = root.findViewById(R.id.text);
    }

    @NonNull
    public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentOcrBinding(null, inflateRoot(inflater, R.layout.fragment_ocr, parent, attachToParent));
    }
}
