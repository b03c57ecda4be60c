/*
 * Placement block run during layout. It positions one measured item inside a box of the stored
 * width and height.
 */
package unnamed;

public final class PlaceLambda extends BackStackStateBase implements Block1 {
  public final MeasuredItem placeable;

  public final int width;

  public final int height;

  public PlaceLambda(int width, MeasuredItem placeable, int height) {
    super(1);
    this.width = width;
    this.placeable = placeable;
    this.height = height;
  }

  @Override
  public final Object invoke(Object o) {
    MeasuredItem.Placement $this$layout = (MeasuredItem.Placement) o;
    Checks.checkParameterNotNull($this$layout, "$this$layout");
    // Centers the measured item inside the enlarged bounds.
    int x = Rounding.roundToInt((this.width - this.placeable.width) / 2.0F);
    // Example: box width 48 with an item 40 wide gives (48 - 40) / 2.0 = 4.0, so x = 4; y is
    // computed the same way from the heights.
    int y = Rounding.roundToInt((this.height - this.placeable.height) / 2.0F);
    MeasuredItem.Placement.placeWithDefaults($this$layout, this.placeable, x, y, 0.0F, 4, null);
    return UnitValue.INSTANCE;
  }
}
