/*
 * Lookup handed to loadPropertyGetterConstant: it reads the getterConstants map of the given
 * ConstantMaps for a MemberSignature and returns null when there is no entry.
 */
package unnamed;

public final class ValueConstantLookup extends BackStackStateBase implements Function2 {
    public static final ValueConstantLookup INSTANCE;

    static {
        INSTANCE = new ValueConstantLookup();
    }

    public ValueConstantLookup() {
        super(2);
    }

    @Override
    public final Object invoke(Object value, final Object o) {
        value = ((ConstantLoader.ConstantMaps<?, ?>)value).getterConstants.get((MemberSignature)o);
        return value;
    }
}
