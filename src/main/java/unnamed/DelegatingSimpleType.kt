/*
 * Defines a SimpleType that forwards its constructor, arguments, nullability, annotations and
 * member scope to a delegate type. Subclasses supply only the delegate and a way to rebuild
 * themselves around a new one. Refinement refines the delegate and rewraps it through
 * replaceDelegate.
 */
package unnamed

import org.jetbrains.kotlin.descriptors.annotations.Annotations
import org.jetbrains.kotlin.resolve.scopes.MemberScope
import org.jetbrains.kotlin.types.SimpleType
import org.jetbrains.kotlin.types.TypeConstructor
import org.jetbrains.kotlin.types.TypeProjection
import org.jetbrains.kotlin.types.checker.KotlinTypeRefiner

abstract class DelegatingSimpleType : SimpleType() {
    abstract val delegate: SimpleType

    final override val constructor: TypeConstructor get() = delegate.constructor
    final override val arguments: List<TypeProjection> get() = delegate.arguments

    /**
     * Unlike the final members, nullability and annotations may be overridden by subclasses, while
     * the rest always follows the delegate.
     */
    override val isMarkedNullable: Boolean get() = delegate.isMarkedNullable
    override val annotations: Annotations get() = delegate.annotations
    final override val memberScope: MemberScope get() = delegate.memberScope

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType =
        replaceDelegate(kotlinTypeRefiner.refineType(delegate) as SimpleType)

    abstract fun replaceDelegate(newDelegate: SimpleType): DelegatingSimpleType
}
