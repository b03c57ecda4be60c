/*
 * View binding for the activity_main layout. Inflation goes through StaticBinding's inflateRoot,
 * and the constructor looks up the bottom navigation view once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of layout/activity_main.
 */
public class ActivityMainBinding extends StaticBinding {
    @NonNull
    public final BottomNavigationView homeBottomNavigation;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.homeBottomNavigation = root.findViewById(R.id.home_bottom_navigation);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The binding component is always null on this path; the constructor passes it to
        // StaticBinding as given.
        return new ActivityMainBinding(null, inflateRoot(inflater, R.layout.activity_main, parent, attachToParent));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated root is returned without being
        // attached to any container.
        return inflate(inflater, null, false);
    }
}
