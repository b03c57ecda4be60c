/*
 * Modifier node that tracks which local values it reads. On attach and on every modifier update,
 * it runs a block under the owner's snapshot observer that updates localsTracker with this node.
 * It passes ObserveLambda alongside that block, and ObserveLambda calls observeChanges() on the
 * node again. read() hands the key to readLocal.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ObservedModifierNode extends DelegatingWrapper<LocalConsumer>
    implements LocalReader {
  public static final int NONE = 0;

  @Override
  public final void attach() {
    super.attach();
    // This call comes after super.attach(), because observeChanges() returns early while the node
    // is not attached.
    observeChanges();
  }

  public final void observeChanges() {
    // A detached node does nothing, so calls made before attach or after detach have no effect.
    if (!isAttached()) {
      return;
    } else {
      final class ObserveBlock extends BackStackStateBase implements Block0 {
        ObserveBlock() {
          super(0);
        }

        @Override
        public final Object invoke() {
          ObservedModifierNode node = ObservedModifierNode.this;
          node.localsTracker.update(node);
          return UnitValue.INSTANCE;
        }
      }

      // The node itself is passed as the scope argument, with ObserveLambda and a new read block
      // that updates localsTracker.
      NodeOwners.requireOwner(this.layoutNode)
          .getSnapshotObserver()
          .observeReads(this, ObserveLambda.INSTANCE, new ObserveBlock());
    }
  }

  @Override
  public final void onModifierUpdated() {
    super.onModifierUpdated();
    observeChanges();
  }

  public ObservedModifierNode(@NonNull LayoutWrapper wrapper, @NonNull LocalConsumer modifier) {
    super(wrapper, modifier);
    Checks.checkParameterNotNull(modifier, "modifier");
  }

  @Override
  public final <T> T read(@NonNull LocalKey<T> $this$read) {
    Checks.checkParameterNotNull($this$read, "<this>");
    return readLocal($this$read);
  }
}
