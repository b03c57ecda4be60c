/*
 * Holds one record of appliance identification fields as immutable values, with defaults of empty
 * strings and -1 for the two Int fields so that any subset can be given by name. The equals and
 * hashCode methods use every field, so two instances built from the same values count as equal and
 * can be used as map keys or set members. The copyWith method creates a new instance in which only
 * the passed arguments differ. The toString method gives a multi-line dump of all fields, and
 * describeShort gives a one-line form.
 */
package com.briratia.hau.service.data.appliance.dto

/**
 * This is a plain class, not a data class, so equality, hashing, printing and copying are written
 * by hand; a new field has to be added to each of them and to the constructor call in copyWith.
 */
class TypeShieldEntity(
    val lhName: String = "",
    val index: String = "",
    val lhSerialNumber: String = "",
    val lhServiceNumber: String = "",
    val articleNumber: String = "",
    val applianceConfiguration: String = "",
    val oemType: String = "",
    val oemSerialNumber: String = "",
    val oemArticleNumber: String = "",
    val flBits0: Int = -1,
    val visibility: Int = -1,
) {
    /**
     * Alternate toString() method, with a "short" version of the contents of this class.
     */
    fun describeShort(): String {
        // Only the four identifying fields are printed; for example, with values X, 2, S and V it
        // yields name='X',ind='2',ser='S',srv='V'.
        return "name='" + lhName + "'" +
                ",ind='" + index + "'" +
                ",ser='" + lhSerialNumber + "'" +
                ",srv='" + lhServiceNumber + "'"
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order that equals checks them, with each step doing result
        // = 31 * result + field hash; Int overflow wraps without an error.
        var result = lhName.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + lhSerialNumber.hashCode()
        result = 31 * result + lhServiceNumber.hashCode()
        result = 31 * result + articleNumber.hashCode()
        result = 31 * result + applianceConfiguration.hashCode()
        result = 31 * result + oemType.hashCode()
        result = 31 * result + oemSerialNumber.hashCode()
        result = 31 * result + oemArticleNumber.hashCode()
        result = 31 * result + flBits0.hashCode()
        result = 31 * result + visibility.hashCode()
        return result
    }

    /**
     * All fields except visibility are wrapped in single quotes.
     */
    override fun toString(): String =
        "TypeShieldDto\n" +
                "(\n" +
                "   lhName=" + "'" + lhName + "'" + ",\n" +
                "   index=" + "'" + index + "'" + ",\n" +
                "   lhSerialNumber=" + "'" + lhSerialNumber + "'" + ",\n" +
                "   lhServiceNumber=" + "'" + lhServiceNumber + "'" + ",\n" +
                "   articleNumber=" + "'" + articleNumber + "'" + ",\n" +
                "   applianceConfiguration=" + "'" + applianceConfiguration + "'" + ",\n" +
                "   oemType=" + "'" + oemType + "'" + ",\n" +
                "   oemSerialNumber=" + "'" + oemSerialNumber + "'" + ",\n" +
                "   oemArticleNumber=" + "'" + oemArticleNumber + "'" + ",\n" +
                "   flBits0=" + "'" + flBits0 + "'" + ",\n" +
                "   visibility=" + visibility + "\n" +
                ")"

    /**
     * Returns a copy of this entity with the given values replaced.
     */
    fun copyWith(
            lhName: String = this.lhName,
            index: String = this.index,
            lhSerialNumber: String = this.lhSerialNumber,
            lhServiceNumber: String = this.lhServiceNumber,
            articleNumber: String = this.articleNumber,
            applianceConfiguration: String = this.applianceConfiguration,
            oemType: String = this.oemType,
            oemSerialNumber: String = this.oemSerialNumber,
            oemArticleNumber: String = this.oemArticleNumber,
            flBits0: Int = this.flBits0,
            visibility: Int = this.visibility
    ) =
        TypeShieldEntity(
                lhName,
                index,
                lhSerialNumber,
                lhServiceNumber,
                articleNumber,
                applianceConfiguration,
                oemType,
                oemSerialNumber,
                oemArticleNumber,
                flBits0,
                visibility
        )

    override fun equals(other: Any?): Boolean {
        // A reference match returns true at once, without comparing any fields.
        if (this === other) return true

        // The is check returns false for null and for any other type before any field is read.
        if (other !is TypeShieldEntity) return false

        // Strings are compared by content with !=, so separately built instances with equal text
        // count as equal.
        if (lhName != other.lhName) return false
        if (index != other.index) return false
        if (lhSerialNumber != other.lhSerialNumber) return false
        if (lhServiceNumber != other.lhServiceNumber) return false
        if (articleNumber != other.articleNumber) return false
        if (applianceConfiguration != other.applianceConfiguration) return false
        if (oemType != other.oemType) return false
        if (oemSerialNumber != other.oemSerialNumber) return false
        if (oemArticleNumber != other.oemArticleNumber) return false
        if (flBits0 != other.flBits0) return false
        if (visibility != other.visibility) return false

        return true
    }
}
