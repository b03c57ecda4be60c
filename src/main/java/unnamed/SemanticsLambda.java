/*
 * Block that copies the stored SemanticsSource's properties onto the receiver it is invoked with,
 * through SemanticsWriter.apply.
 */
package unnamed;

public final class SemanticsLambda extends BackStackStateBase implements Block1 {
  public final SemanticsSource config;

  public SemanticsLambda(SemanticsSource config) {
    super(1);
    this.config = config;
  }

  @Override
  public final Object invoke(Object o) {
    SemanticsReceiver $this$fakeSemanticsNode = (SemanticsReceiver) o;
    // The receiver is checked for null before anything is written to it.
    Checks.checkParameterNotNull($this$fakeSemanticsNode, "$this$fakeSemanticsNode");
    SemanticsWriter.apply($this$fakeSemanticsNode, config.properties);
    return UnitValue.INSTANCE;
  }
}
