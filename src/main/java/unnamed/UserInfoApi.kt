/*
 * Retrofit API that GETs connect/userinfo and returns it as UserInfoDto.
 */
package unnamed

import com.briratia.hau.service.cloud.user.dto.UserInfoDto
import retrofit2.http.GET

interface UserInfoApi {
    @GET("connect/userinfo")
    suspend fun fetchUserInfo(): UserInfoDto
}
