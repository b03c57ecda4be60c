/*
 * Builds an AppCompat alert dialog with a Material surface background. The constructor wraps the
 * caller's context in the dialog theme, reads four background insets and the surface color, and
 * creates a shape drawable for the background. When a() produces the dialog, that drawable takes
 * the decor view's elevation and is wrapped in an InsetDrawable using the stored insets; the
 * result becomes the window background, and a touch listener gets the same insets. The constructor
 * fills both fields and a() reads them.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.briratia.hau.service.R;

import java.util.WeakHashMap;

public final class AlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Resolves materialAlertDialogTheme on the caller's context. When the attribute is missing or
     * its data is 0, the context from ThemeOverlayWrapper.wrap is returned as is. Otherwise that
     * theme resource is applied through a further ThemedContextWrapper.
     */
    private static Context contextWithOverlay(Context context) {
        TypedValue value = ThemeAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        int themeResId;
        if (value == null) {
            themeResId = 0;
        } else {
            themeResId = value.data;
        }

        Context wrapped = ThemeOverlayWrapper.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return (Context)(themeResId != 0 ? new ThemedContextWrapper(wrapped, themeResId) : wrapped);
    }

    /**
     * Repeats the attribute lookup from contextWithOverlay and returns 0 when it does not resolve;
     * the value becomes the theme id given to the superclass constructor.
     */
    private static int dialogThemeResId(Context context) {
        TypedValue value = ThemeAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        return value == null ? 0 : value.data;
    }

    /**
     * Takes the dialog returned by the superclass method and replaces its window background and
     * decor touch handling before returning it.
     */
    @Override
    public final AlertDialog a() {
        AlertDialog dialog = super.a();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        ThemedShapeDrawable background = this.background;
        // The field's declared type is ThemedShapeDrawable, so this check fails only for a null
        // background, which skips copying the decor view's elevation.
        if (background instanceof ThemedShapeDrawable) {
            WeakHashMap<View, ViewAnimatorHandle> viewAnimators = ViewCompatHelper.viewAnimators;
            background.setElevation(ViewCompatHelper.ElevationApi.getElevation(decorView));
        }

        ThemedShapeDrawable background1 = this.background;
        Rect insets = this.insets;
        // With insets (24, 80, 24, 80), the drawable is drawn 24 px in from the left and right
        // edges of the window and 80 px in from the top and bottom.
        window.setBackgroundDrawable(new InsetDrawable(background1, insets.left, insets.top, insets.right, insets.bottom));
        // The listener receives the same Rect object that positioned the background.
        decorView.setOnTouchListener(new InsetDialogTouchListener(dialog, this.insets));
        return dialog;
    }

    /**
     * Set at the end of the constructor. It is public and not final, so a caller can replace it
     * before a() runs.
     */
    public ThemedShapeDrawable background;
    /**
     * Holds physical left and right values, because start and end have already been swapped for
     * right-to-left layouts.
     */
    public final Rect insets;

    public AlertDialogBuilder(Context context) {
        // Both static helpers run before the superclass constructor, because they are its
        // arguments, and both read the same attribute from the caller's context.
        super(contextWithOverlay(context), dialogThemeResId(context));
        Context builderContext = a.a;
        Resources.Theme theme = builderContext.getTheme();
        // Styleable indices 0 to 3 are read below as bottom, end, start and top. Each falls back
        // to a dimension resource when the style leaves it unset, and the array is recycled only
        // after the last read.
        TypedArray array = StyledAttributes.obtain(builderContext, null, Styleables.MATERIAL_ALERT_DIALOG, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int insetStart = array.getDimensionPixelSize(2, builderContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = array.getDimensionPixelSize(3, builderContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd = array.getDimensionPixelSize(1, builderContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = array.getDimensionPixelSize(0, builderContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        array.recycle();
        // Start and end insets swap places in right-to-left layouts
        if (builderContext.getResources().getConfiguration().getLayoutDirection() == 1) {
            // The value 1 is View.LAYOUT_DIRECTION_RTL; a start of 24 and an end of 16 become a
            // left of 16 and a right of 24.
            int swap = insetEnd;
            insetEnd = insetStart;
            insetStart = swap;
        }

        this.insets = new Rect(insetStart, insetTop, insetEnd, insetBottom);
        // The surface color becomes the drawable's solid fill below.
        int surfaceColor = ThemeAttributes.resolveColorOrThrow(builderContext, R.attr.colorSurface, AlertDialogBuilder.class.getCanonicalName());
        ThemedShapeDrawable drawable = new ThemedShapeDrawable(builderContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        drawable.initElevationOverlay(builderContext);
        drawable.setFillColor(ColorStateList.valueOf(surfaceColor));
        // android.R.attr.dialogCornerRadius exists only from API 28, so on older versions the
        // drawable keeps the corners set by the style.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue cornerRadius = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadius, true);
            float dimension = cornerRadius.getDimension(a.a.getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION. A value of 8dp at density 2 gives 16.0 px
            // corners, while a non-dimension or negative value leaves the styled corners.
            if (cornerRadius.type == 5 && dimension >= 0.0F) {
                drawable.setShapeAppearanceModel(drawable.drawableState.shapeAppearance.withCornerSize(dimension));
            }
        }

        // The drawable is stored only after its fill and shape are set, so a() sees it finished.
        this.background = drawable;
    }
}
