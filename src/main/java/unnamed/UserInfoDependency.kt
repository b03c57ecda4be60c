/*
 * Converts the user info's role list to and from JSON text with one Moshi adapter for
 * List<String>, so Room can keep the list in a single column. Room gets this instance from the
 * database builder, and a null value on either side stays null.
 */
package unnamed

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Room type converter of the user_info table: the role list is stored as a JSON array in TEXT.
 */
@ProvidedTypeConverter
class UserInfoDependency(moshi: Moshi) {
    private val adapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    @TypeConverter
    fun roleToText(role: List<String>?): String? = role?.let { adapter.toJson(it) }

    @TypeConverter
    fun textToRole(text: String?): List<String>? = text?.let { adapter.fromJson(it) }
}
