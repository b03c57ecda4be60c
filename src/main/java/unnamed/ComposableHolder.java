/*
 * Builds one static composable block when the class loads, fills it with ContentLambda's content,
 * and exposes it through content.
 */
package unnamed;

public final class ComposableHolder {
  public static final ComposableHolder instance = new ComposableHolder();

  public static ComposableBlock content;

  static {
    ContentLambda lambda = ContentLambda.INSTANCE;
    ComposableBlock block = new ComposableBlock(-985540856, false);
    block.update(lambda);
    content = block;
  }
}
