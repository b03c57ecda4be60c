/*
 * Declares what a callable descriptor exposes: the descriptors it overrides, its return type, its
 * original, and a set of boolean modifier flags. It also declares a nested builder for making
 * altered copies. Most builder setters return a builder, so calls can be chained before build()
 * produces the finished descriptor of type D. newCopyBuilder() starts such a chain, and
 * substitute() gives a one-step alternative driven by a Substitutor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends BaseDescriptor {
    /**
     * Narrows the inherited overridden-descriptor collection so its elements are typed as callable
     * descriptors.
     */
    @Override
    Collection<? extends CallableDescriptor> getOverriddenDescriptors();
    @Override
    TypeRef getReturnType();
    CallableDescriptor getOriginal();
    boolean isSuspend();
    boolean isInline();
    boolean isExpect();
    boolean isActual();
    boolean isHidden();
    boolean isOperator();
    boolean isInfix();

    /**
     * D fixes the concrete descriptor type that build() returns at the end of a chained series of
     * setter and mark calls.
     */
    interface Builder<D extends CallableDescriptor> {
        D build();
        CallableDescriptor.Builder<D> setOwner(BaseDescriptor owner);
        CallableDescriptor.Builder<D> setModality(ModalityKind modality);
        CallableDescriptor.Builder<D> setVisibility(VisibilityKind visibility);
        CallableDescriptor.Builder<D> setKind(BaseDescriptor.Kind kind);
        CallableDescriptor.Builder<D> setCopyOverrides();
        CallableDescriptor.Builder<D> setName(DescriptorName name);
        CallableDescriptor.Builder<D> setValueParameters(List<ValueParam> parameters);
        CallableDescriptor.Builder<D> setDispatchReceiverParameter(ReceiverParam receiver);
        CallableDescriptor.Builder<D> setReturnType(TypeSpec type);
        CallableDescriptor.Builder<D> setType(TypeRef returnType);
        CallableDescriptor.Builder<D> setSubstitution(Substitution substitution);
        CallableDescriptor.Builder<D> setAnnotations(AnnotationSet annotations);
        CallableDescriptor.Builder setPreserveSourceElement();
        CallableDescriptor.Builder<D> markInline();
        CallableDescriptor.Builder markSuspend();
        CallableDescriptor.Builder markSynthetic();
        CallableDescriptor.Builder<D> markHidden();
        CallableDescriptor.Builder<D> markCopied();
    }
    /**
     * Entry point for the Builder chain; the wildcard lets implementations return a builder for
     * their own descriptor subtype.
     */
    CallableDescriptor.Builder<? extends CallableDescriptor> newCopyBuilder();
    CallableDescriptor substitute(Substitutor substitutor);
    CallableDescriptor getOriginalDescriptor();
}
