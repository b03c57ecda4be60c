/*
 * Gives typed access to one dashboard tile layout: inflate builds the root view through
 * inflateRoot, and the constructor looks up the name and value views once, so a caller fills both
 * without searching the view tree.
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
 * Binding of layout/diagnosis_dashboard_tile.
 */
public class DiagnosisDashboardTileBinding extends StaticBinding {
    @NonNull
    public final TextView tileName;

    @NonNull
    public final TextView tileValue;

    public DiagnosisDashboardTileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tileName = root.findViewById(R.id.tile_name);
        this.tileValue = root.findViewById(R.id.tile_value);
    }

    @NonNull
    public static DiagnosisDashboardTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // No DataBindingComponent is passed; parent and attachToParent go on to inflateRoot
        // unchanged.
        return new DiagnosisDashboardTileBinding(null, inflateRoot(inflater, R.layout.diagnosis_dashboard_tile, parent, attachToParent));
    }
}
