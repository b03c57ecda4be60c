/*
 * Wraps the location-permission screen and connects its single button to a PermissionViewModel.
 * inflate builds the root from the fragment_location_permission layout, and the constructor finds
 * the button. setViewModel replaces the button's click listener each time it is called. A click
 * calls PermissionButtonCoroutineKt.onButtonPermissionsClick with the view model given at that
 * setViewModel call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;
import com.briratia.hau.service.ui.permission.PermissionViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout/fragment_location_permission.
 */
public class FragmentLocationPermissionBinding extends StaticBinding {
    @NonNull
    public final MaterialButton permissionButton;

    public FragmentLocationPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.permissionButton = root.findViewById(R.id.permission_button);
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentLocationPermissionBinding(null, inflateRoot(inflater, R.layout.fragment_location_permission, parent, attachToParent));
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // A shortcut for a root that is given no parent and is not attached.
        return inflate(inflater, null, false);
    }

    @Nullable
    private PermissionViewModel viewModel;

    @Nullable
    public PermissionViewModel getViewModel() {
        return viewModel;
    }

    /** The button asks the view model for the missing permissions. */
    public void setViewModel(@Nullable PermissionViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model removes the listener, so a click does nothing. The lambda captures the
        // parameter, not the field, and each call installs a fresh listener.
        permissionButton.setOnClickListener(viewModel == null ? null : view -> PermissionButtonCoroutineKt.onButtonPermissionsClick(viewModel));
    }
}
