/*
 * Layout modifier that guarantees a minimum size. It measures the child with the incoming
 * constraints, then reports at least the width and height packed in sizeValue, converted to
 * pixels. A PlaceLambda centres the child in the result. Equality and hashing depend on sizeValue
 * alone, and the modifier-chain methods all defer to MeasuringModifier.Defaults.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MinimumSizeModifier implements MeasuringModifier {

  /**
   * Width and height packed into one long, read back through PackedSize.getWidth and
   * PackedSize.getHeight.
   */
  public final long sizeValue;

  public MinimumSizeModifier(long sizeValue) {
    super();
    this.sizeValue = sizeValue;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    boolean sizeValueEquality;
    // null and other modifier types both give false.
    MinimumSizeModifier modifier = other instanceof MinimumSizeModifier ? (MinimumSizeModifier) other : null;

    if (modifier == null) {
      return false;
    } else {
      sizeValueEquality = this.sizeValue == modifier.sizeValue;

      return sizeValueEquality;
    }
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(this.sizeValue);
  }

  @NonNull
  @Override
  public final MeasureResult measure(@NonNull MeasureScope mScope, @NonNull Measurable measurable, long constraints) {
    int height;
    int width;
    Checks.checkParameterNotNull(mScope, "$receiver");
    Checks.checkParameterNotNull(measurable, "measurable");

    // The child is measured with the unaltered constraints, so its own size may be smaller than
    // the minimum.
    final MeasuredItem placeable = measurable.measure(constraints);
    // Example: a child 40 px wide with a minimum that rounds to 48 px gives a width of 48, while a
    // 60 px child keeps 60. Height is worked out the same way.
    width = Math.max(placeable.width, mScope.roundToPx(PackedSize.getWidth(this.sizeValue)));
    height = Math.max(placeable.height, mScope.roundToPx(PackedSize.getHeight(this.sizeValue)));

    // No alignment lines are reported. The PlaceLambda receives the final size and the placeable,
    // so it can centre the child in any extra space.
    return mScope.layout(width, height, NoEntriesMap.INSTANCE, new PlaceLambda(width, placeable, height));
  }

  @Override
  public final boolean checkAll() {
    return MeasuringModifier.Defaults.all(this, DefaultPredicate.INSTANCE);
  }

  @Override
  public final <R> R foldIn(R initial, Block2<? super R, ? super UiModifier.Element, ? extends R> operation) {
    return MeasuringModifier.Defaults.foldIn(this, initial, operation);
  }

  @Override
  public final UiModifier then(UiModifier other) {
    return MeasuringModifier.Defaults.then(this, other);
  }

  @Override
  public final <R> R foldOut(R initial, Block2<? super UiModifier.Element, ? super R, ? extends R> operation) {
    return MeasuringModifier.Defaults.foldOut(this, initial, operation);
  }
}
