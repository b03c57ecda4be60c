/*
 * Serves user info from the local store when it is there. Otherwise it loads the info from the
 * remote API and stores a successful result locally.
 */
package unnamed

import com.briratia.hau.service.cloud.user.dto.UserInfoDto
import kotlinx.coroutines.flow.firstOrNull

class UserRepositoryImpl(
    private val localDataSource: UserLocalDataSource,
    private val remoteDataSource: UserInfoApi
) : UserRepository {

    override suspend fun fetchUserInfo(): Result<UserInfoDto, Unit> {
        // Only the first local value is read. An empty flow or a null value counts as not cached.
        val localValue: UserInfoDto? = localDataSource.getUserInfo().firstOrNull()
        if (localValue != null) {
            return Result.Success(localValue)
        }
        // Not cached yet: load it remotely and store a successful result locally
        return safeApiCall { remoteDataSource.fetchUserInfo() }.also { result ->
            if (result is Result.Success) {
                localDataSource.saveUserInfo(result.data)
            }
        }
    }

    /**
     * Only local data is cleared, so the next fetch goes to the remote API.
     */
    override fun clear() {
        localDataSource.clear()
    }
}
