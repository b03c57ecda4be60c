/*
 * Holds a user-info JSON object, with the Json annotations mapping snake_case keys such as
 * given_name onto Kotlin property names.
 */
package com.briratia.hau.service.cloud.user.dto

import com.squareup.moshi.Json

data class UserInfoDto(
    val id: Int = 0,
    val sub: String?,
    val name: String?,
    @Json(name = "given_name")
    val givenName: String?,
    @Json(name = "family_name")
    val familyName: String?,
    @Json(name = "preferred_username")
    val preferredUsername: String?,
    val email: String?,
    @Json(name = "email_verified")
    val emailVerified: Boolean?,
    val role: List<String>?,
    val locale: String?,
) {
    /**
     * A null role gives the text "null", and ["a", "b"] gives "[a, b]".
     */
    val roleAsString: String get() = role.toString()
}
