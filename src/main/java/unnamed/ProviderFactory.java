/*
 * Each invoke creates a new Component inner instance of the stored parent holder, using the stored
 * settings and context, and nothing is kept between calls.
 */
package unnamed;

public final class ProviderFactory implements Function0 {
    public final ComponentHolder parent;
    public final ComponentSettings settings;
    public final LoaderContext context;

    public ProviderFactory(ComponentHolder parent, ComponentSettings settings, LoaderContext context) {
        this.parent = parent;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return parent.new Component(settings, context);
    }
}
