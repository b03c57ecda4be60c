/*
 * Subclasses supply the layout-id lookups. The two overrides here give fixed answers: 0 for any
 * tag and null for any id.
 */
package unnamed;

/**
 * Base of the app's binding mapper. The app's layouts have no binding variables, so there are no BR
 * ids to name, and bindings are always looked up by layout id, never by tag.
 */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
