/*
 * Pointer icon whose equality, hash and text depend only on a fixed type code, so all instances
 * are equal.
 */
package unnamed

class AndroidPointerIcon : PointerIcon {

    val type: Int = 1008

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidPointerIcon) return false

        return type == other.type
    }

    override fun toString() = "AndroidPointerIcon(type=$type)"

    override fun hashCode() = type
}
