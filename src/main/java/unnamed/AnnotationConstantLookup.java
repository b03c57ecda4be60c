/*
 * Lookup handed to loadPropertyConstant: it reads the propertyConstants map of the given
 * ConstantMaps for a MemberSignature and returns null when there is no entry.
 */
package unnamed;

public final class AnnotationConstantLookup extends BackStackStateBase implements Function2 {
    public static final AnnotationConstantLookup INSTANCE;

    static {
        INSTANCE = new AnnotationConstantLookup();
    }

    public AnnotationConstantLookup() {
        super(2);
    }

    @Override
    public final Object invoke(Object value, final Object o) {
        value = ((ConstantLoader.ConstantMaps<?, ?>)value).propertyConstants.get((MemberSignature)o);
        return value;
    }
}
