/*
 * Declares access to the cached user info: getUserInfo emits the stored row, or null when none is
 * stored, and clear empties it.
 */
package unnamed

import com.briratia.hau.service.cloud.user.dto.UserInfoDto
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the cached cloud user info (table user_info, at most one row is read).
 */
interface UserLocalDataSource {
    fun getUserInfo(): Flow<UserInfoDto?>

    suspend fun saveUserInfo(userInfo: UserInfoDto)

    /**
     * Blocking: call it off the main thread.
     */
    fun clear()
}
