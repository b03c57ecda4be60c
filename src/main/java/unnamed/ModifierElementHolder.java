/*
 * Meets the h52.c contract twice: on the outer object, and on the nested ElementNode held in the
 * element field. Each of their R, U, w and v calls forwards to a static helper of h52.c.a, with
 * the receiver passed as the first argument. R always checks against o30$a.i. U and w both take an
 * initial value and a two-argument operation, but the operation's argument order differs between
 * them. v combines the receiver with another h52.
 */
package unnamed;

public final class ModifierElementHolder extends rf1 implements h52.c {
    /**
     * The nested node is created together with each holder and bound to it as its enclosing
     * instance.
     */
    public final ElementNode element = new ElementNode();

    @Override
    public final boolean R() {
        return h52.c.a.a(this, o30$a.i);
    }

    @Override
    public final <R> R U(R initial, w41<? super R, ? super h52.c, ? extends R> operation) {
        return h52.c.a.b(this, initial, operation);
    }

    @Override
    public final <R> R w(R initial, w41<? super h52.c, ? super R, ? extends R> operation) {
        return h52.c.a.c(this, initial, operation);
    }

    public final class ElementNode implements h52.c {
        public ElementNode() {
            v62.n(ModifierElementHolder.this, "this$0");
        }

        @Override
        public final boolean R() {
            return h52.c.a.a(this, o30$a.i);
        }

        @Override
        public final <R> R w(R initial, w41<? super h52.c, ? super R, ? extends R> operation) {
            return h52.c.a.c(this, initial, operation);
        }

        @Override
        public final <R> R U(R initial, w41<? super R, ? super h52.c, ? extends R> operation) {
            return h52.c.a.b(this, initial, operation);
        }

        @Override
        public final h52 v(h52 other) {
            return h52.c.a.d(this, other);
        }
    }

    public ModifierElementHolder() {
        super(of1$a.i);
    }

    @Override
    public final h52 v(h52 other) {
        return h52.c.a.d(this, other);
    }
}
