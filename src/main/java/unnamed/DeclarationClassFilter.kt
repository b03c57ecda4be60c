/*
 * Predicate accepting only DECLARATION-kind members whose containing class, cast to
 * ClassDescriptor, satisfies the owner's class matcher.
 */
package unnamed

internal class DeclarationClassFilter(val owner: DescriptorContext) :
    (CallableMember) -> Boolean {
    override fun invoke(member: CallableMember): Boolean {
        if (member.kind != CallableMember.Kind.DECLARATION) {
            return false
        }

        return owner.classMatcher.matches((member.containingDeclaration as ClassDescriptor))
    }
}
