/*
 * Wraps the fragment_splash layout, which has no views looked up by id. The binding only inflates
 * the root and hands it to StaticBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_splash.
 */
public class FragmentSplashBinding extends StaticBinding {
    public FragmentSplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentSplashBinding(null, inflateRoot(inflater, R.layout.fragment_splash, parent, attachToParent));
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument inflate with no parent and no attaching, for callers
        // that place the root themselves.
        return inflate(inflater, null, false);
    }
}
