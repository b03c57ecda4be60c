/*
 * Data-binding base class for a toggle row that holds direct references to its views. These are
 * four guide views (end, start, top, bottom), the SwitchMaterial toggle, the text label, and the
 * root ConstraintLayout. Subclasses supply the concrete binding, and this class only stores the
 * views it is given.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ToggleRowBinding extends ViewDataBinding {

  public static final int NONE = 0;

  @NonNull
  public final View endGuide;

  @NonNull
  public final View startGuide;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final View topGuide;

  @NonNull
  public final View bottomGuide;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The parameter order does not follow the field order. The four guides are all plain View, so
   * passing them in the wrong order compiles silently and binds the wrong views.
   */
  public ToggleRowBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      @NonNull final View endGuide, @NonNull final View startGuide,
      @NonNull final View topGuide, @NonNull final View bottomGuide,
      @NonNull final SwitchMaterial toggle,
      @NonNull final ConstraintLayout rootView, @NonNull final TextView label) {
    super(_bindingComponent, _root, 0);
    this.endGuide = endGuide;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
    this.bottomGuide = bottomGuide;
    this.toggle = toggle;
    this.rootView = rootView;
    this.label = label;
  }
}
