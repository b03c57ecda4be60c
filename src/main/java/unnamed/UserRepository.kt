/*
 * Declares fetching the signed-in user's info as a Result whose failure carries no data, and
 * clearing what is held.
 */
package unnamed

import com.briratia.hau.service.cloud.user.dto.UserInfoDto

/** The signed-in user's info: cached in the database, else read from the identity server. */
interface UserRepository {
    suspend fun fetchUserInfo(): Result<UserInfoDto, Unit>

    /** Blocking: call it off the main thread. */
    fun clear()
}
