/*
 * Stateless two-argument composable content that emits nothing; its only effect is to let the
 * composer skip its group when allowed.
 */
package unnamed;

public final class ContentLambda extends BackStackStateBase implements Block2 {
  public static final ContentLambda INSTANCE = new ContentLambda();

  public ContentLambda() {
    super(2);
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    ComposeContext composer = (ComposeContext) o;
    // The masked flags must equal exactly 2. For example, flags 2 give 2 & 11 = 2, which XOR 2 is
    // 0, so a skip is possible, while flags 3 give 3, which XOR 2 is 1, so there is no skip.
    if (((((Number) o1).intValue() & 11) ^ 2) == 0 && composer.isSkipping()) {
      composer.skipToGroupEnd();
    }
    return UnitValue.INSTANCE;
  }
}
