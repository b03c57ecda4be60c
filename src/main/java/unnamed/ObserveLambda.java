/*
 * Shared stateless callback that makes the ObservedModifierNode it receives run observeChanges()
 * again. ObservedModifierNode passes INSTANCE to observeReads together with its read block.
 */
package unnamed;

public final class ObserveLambda extends BackStackStateBase implements Block1 {
  public static final ObserveLambda INSTANCE = new ObserveLambda();

  public ObserveLambda() {
    super(1);
  }

  @Override
  public final Object invoke(Object o) {
    ObservedModifierNode node = (ObservedModifierNode) o;
    // The argument must be an ObservedModifierNode; null is rejected before the call.
    Checks.checkParameterNotNull(node, "node");
    node.observeChanges();
    return UnitValue.INSTANCE;
  }
}
