/*
 * Guards a wc2 value against edits: a throws IllegalStateException while the shared options' a_4
 * flag is true, and otherwise returns without acting.
 */
package unnamed;

public final class ReadOnlyOptionsProperty extends wc2<Object> {
    public final mf0 options;

    @Override
    public final void a(uo1 property) {
        v62.n(property, "property");
        if (this.options.a_4) {
            throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
        }
    }

    public ReadOnlyOptionsProperty(Object initialValue, mf0 options) {
        super(initialValue);
        this.options = options;
    }
}
