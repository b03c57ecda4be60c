/*
 * Loads the constant values of properties from compiled Kotlin classes. The constructor passes a
 * factory to settings.createMemoizedFunction and keeps the result as constantCache. That factory
 * visits a class's members and returns a ConstantMaps of annotation lists, property constants and
 * getter constants, all keyed by MemberSignature. loadConstant finds the class for a proto
 * container, derives the member signature and gets that class's maps from the cache. A supplied
 * lookup function then picks the value, and signed integer constants are wrapped as unsigned
 * values when the context calls for it.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConstantLoader<A, C> extends AbstractLoader<A, ConstantLoader.ConstantMaps<? extends A, ? extends C>> implements ConstantProvider<A, C>
{
    /**
     * loadConstant casts this to LockBasedStorage.MemoizedFunctionToNotNull before invoking it, so
     * settings.createMemoizedFunction must return that type or the call fails with a
     * ClassCastException.
     */
    public final MemoizedFunction<KotlinClass, ConstantMaps<A, C>> constantCache;

    public ConstantLoader(final ComponentSettings settings, final StorageManager lg) {
        super(lg);
        // Collects the annotations and constants of a class by visiting its members
        final class ConstantMapsFactory extends BackStackStateBase implements Function1 {
            @Override
            public final Object invoke(final Object o) {
                // The cast throws ClassCastException if the function is invoked with anything
                // other than a KotlinClass.
                final KotlinClass kotlinClass = (KotlinClass) o;
                Preconditions2.checkNotNullParameter(kotlinClass, "kotlinClass");
                final HashMap map = new HashMap();
                final HashMap map2 = new HashMap();
                final HashMap<MemberSignature, C> hashMap = new HashMap<MemberSignature, C>();
                // The visitor fills the three maps as a side effect, so they must exist before the
                // visit and be handed to ConstantMaps afterwards.
                kotlinClass.visitMembers(new ConstantCollectingVisitor(ConstantLoader.this, map, kotlinClass, map2, hashMap));
                // The argument order sets each map's role: map becomes maps, map2 becomes
                // propertyConstants and hashMap becomes getterConstants, in the same order the
                // visitor receives them.
                return new ConstantMaps<A, C>(map, map2, hashMap);
            }

            public ConstantMapsFactory() {
                super(1);
            }
        }
        this.constantCache = settings.createMemoizedFunction(new ConstantMapsFactory());
    }

    /**
     * Returns null in three cases: no class is found, no signature can be derived, or the chosen
     * map has no entry for the signature. The function2 argument decides which map of ConstantMaps
     * is read.
     */
    public final C loadConstant(final ProtoContainer protoContainer, final ProtoMessage protoMessage, final AnnotationUseTarget annotationUseTarget, final LoadContext ctx, final Function2<? super ConstantMaps<? extends A, ? extends C>, ? super MemberSignature, ? extends C> function2) {
        // The proto's IS_CONST flag, and whether the property was moved from an interface
        // companion, are passed to the class lookup.
        KotlinClass kotlinClass = this.findKotlinClass(protoContainer, true, true, ProtoFlags.IS_CONST.get(protoMessage.flags), JvmProtoUtil.isMovedFromInterfaceCompanion(protoMessage));
        if (kotlinClass == null) {
            // Only class containers get a second lookup through findSpecialClass; any other
            // container with no class ends the call with null.
            if (protoContainer instanceof ProtoContainer.ClassContainer) {
                final ProtoContainer.ClassContainer classContainer = (ProtoContainer.ClassContainer)protoContainer;
                kotlinClass = this.findSpecialClass(classContainer);
            }
            else {
                kotlinClass = null;
            }
        }
        if (kotlinClass == null) {
            return null;
        }
        // The final argument is true when the class's metadata version is at least
        // MetadataDefaults.REQUIRED_VERSION, compared by major, minor and patch.
        final MemberSignature memberSignature = this.findMemberSignature(protoMessage, protoContainer.nameResolver, protoContainer.typeTable, annotationUseTarget, kotlinClass.getHeader().metadataVersion.isAtLeast(MetadataDefaults.REQUIRED_VERSION.major, MetadataDefaults.REQUIRED_VERSION.minor, MetadataDefaults.REQUIRED_VERSION.patch));
        if (memberSignature == null) {
            return null;
        }
        // The class's maps come from the cache first, and the lookup function then reads one of
        // them using the signature.
        final Object u = ((Function2)function2).invoke(((LockBasedStorage.MemoizedFunctionToNotNull)this.constantCache).invoke(kotlinClass), memberSignature);
        if (u == null) {
            return null;
        }
        // Unsigned constants are wrapped in their unsigned value types
        if (UnsignedTypeCheck.isUnsignedType(ctx)) {
            final ConstantValue constantValue = (ConstantValue)u;
            // The raw bits carry over unchanged, so a ByteValue holding -1 becomes a UByteValue
            // built from byte -1. Constant values of any other type pass through unwrapped, even
            // in an unsigned context.
            if (constantValue instanceof ByteValue) {
                return (C)new UByteValue(((Number)((ByteValue)constantValue).value).byteValue());
            }
            if (constantValue instanceof ShortValue) {
                return (C)new UShortValue(((Number)((ShortValue)constantValue).value).shortValue());
            }
            if (constantValue instanceof IntValue) {
                return (C)new UIntValue(((Number)((IntValue)constantValue).value).intValue());
            }
            if (constantValue instanceof LongValue) {
                return (C)new ULongValue(((Number)((LongValue)constantValue).value).longValue());
            }
        }
        return (C)u;
    }

    /**
     * Reads the propertyConstants map through AnnotationConstantLookup, using the PROPERTY use
     * target to derive the signature.
     */
    @Override
    public final C loadPropertyConstant(final ProtoContainer protoContainer, final ProtoMessage protoMessage, final LoadContext ctx) {
        Preconditions2.checkNotNullParameter(protoMessage, "proto");
        return this.loadConstant(protoContainer, protoMessage, AnnotationUseTarget.PROPERTY, ctx, (Function2<? super ConstantMaps<? extends A, ? extends C>, ? super MemberSignature, ? extends C>)AnnotationConstantLookup.INSTANCE);
    }

    /**
     * Reads the getterConstants map through ValueConstantLookup, using the PROPERTY_GETTER use
     * target to derive the signature.
     */
    @Override
    public final C loadPropertyGetterConstant(final ProtoContainer protoContainer, final ProtoMessage protoMessage, final LoadContext ctx) {
        Preconditions2.checkNotNullParameter(protoMessage, "proto");
        return this.loadConstant(protoContainer, protoMessage, AnnotationUseTarget.PROPERTY_GETTER, ctx, (Function2<? super ConstantMaps<? extends A, ? extends C>, ? super MemberSignature, ? extends C>)ValueConstantLookup.INSTANCE);
    }

    /**
     * Per-class result of the member visit. The constructor stores the three maps by reference, so
     * the maps the visitor filled become these fields without copying.
     */
    public static final class ConstantMaps<A, C> extends Info<A>
    {
        public final Map<MemberSignature, C> getterConstants;
        public final Map<MemberSignature, List<A>> maps;
        public final Map<MemberSignature, C> propertyConstants;

        public ConstantMaps(final Map<MemberSignature, ? extends List<? extends A>> map, final Map<MemberSignature, ? extends C> map2, final Map<MemberSignature, ? extends C> map3) {
            this.maps = (Map<MemberSignature, List<A>>)(Map)map;
            this.propertyConstants = (Map<MemberSignature, C>)map2;
            this.getterConstants = (Map<MemberSignature, C>)map3;
        }
    }
}
