package com.briratia.hau.service.model

/** The signed-in user's name as the profile tab shows it; null until known. */
data class ProfileName(val name: String?)
