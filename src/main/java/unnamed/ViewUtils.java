/*
 * Static view helpers. The class holds a platform transition helper and an optional support
 * implementation created reflectively when the class loads, plus a bulk visibility setter.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewUtils {
  public static final PlatformTransitionImpl helper = new PlatformTransitionImpl();
  public static final TransitionImpl impl;

  static {
    // The support implementation is optional; it stays null when it cannot be created.
    TransitionImpl transition = null;
    try {
      // Built through its no-argument constructor; any exception thrown during creation is
      // swallowed.
      transition = (TransitionImpl) SupportTransitionImpl.class.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
    }
    impl = transition;
  }

  public static void setViewVisibility(ArrayList<View> views, int visibility) {
    if (views == null) {
      return;
    } else {
      // Visits views from the last index to the first. A null list is a no-op, and an empty list
      // skips the loop.
      for (int index = views.size() - 1; index >= 0; --index) {
        views.get(index).setVisibility(visibility);
      }
    }
  }
}
