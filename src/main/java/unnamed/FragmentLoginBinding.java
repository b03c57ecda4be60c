/*
 * Wraps the fragment_login layout: the constructor looks up the login button, a progress bar and
 * the register button by id in the inflated root, and inflate builds that root. No listeners are
 * set, and the progress bar keeps its layout visibility here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.briratia.hau.service.R;

/**
 * Binding of layout/fragment_login.
 */
public class FragmentLoginBinding extends StaticBinding {
    @NonNull
    public final Button loginButton;

    @NonNull
    public final ProgressBar loginProgress;

    @NonNull
    public final Button registerButton;

    /**
     * All three fields are fixed at construction, so a view later swapped into root is not seen
     * through them.
     */
    public FragmentLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.loginButton = root.findViewById(R.id.login_button);
        this.loginProgress = root.findViewById(R.id.login_progress);
        this.registerButton = root.findViewById(R.id.register_button);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentLoginBinding(null, inflateRoot(inflater, R.layout.fragment_login, parent, attachToParent));
    }
}
