/*
 * Supplies a function class's member functions as a single invoke descriptor, whose suspend flag
 * follows the class's function kind.
 */
package unnamed

internal class FunctionClassScope(
    storageManager: ComponentSettings,
    containingClass: FunctionClassDescriptor
) : FunctionClassMemberScope(storageManager, containingClass) {

    /**
     * Any kind whose ordinal is neither 0 nor 1 yields an empty list.
     */
    override fun getFunctions(): List<FunctionDescriptor> {
        val fb = containingClass as FunctionClassDescriptor
        // 0 and 1 are the plain and the suspend function kinds
        return when (fb.functionKind.ordinal) {
            0 -> listOf(FunctionInvokeDescriptor.Factory.create(fb, false))
            1 -> listOf(FunctionInvokeDescriptor.Factory.create(fb, true))
            else -> emptyList()
        }
    }
}
