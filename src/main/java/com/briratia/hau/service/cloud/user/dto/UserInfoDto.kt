package com.briratia.hau.service.cloud.user.dto

import unnamed.JsonName

data class UserInfoDto(
    val id: Int = 0,
    val sub: String?,
    val name: String?,
    @JsonName(name = "given_name")
    val givenName: String?,
    @JsonName(name = "family_name")
    val familyName: String?,
    @JsonName(name = "preferred_username")
    val preferredUsername: String?,
    val email: String?,
    @JsonName(name = "email_verified")
    val emailVerified: Boolean?,
    val role: List<String>?,
    val locale: String?,
) {
    /**
     * Gives "[a, b]" for listOf("a", "b"), and the text "null" when role is null, never a null
     * reference.
     */
    val roleAsString: String get() = role.toString()
}
