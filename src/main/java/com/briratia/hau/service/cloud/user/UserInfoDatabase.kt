package com.briratia.hau.service.cloud.user

import androidx.room.RoomDatabase
import unnamed.UserLocalDataSource

/**
 * Database holding the cloud user info.
 */
abstract class UserInfoDatabase : RoomDatabase() {
    /**
     * Abstract, so a concrete subclass must supply this DAO for the stored user info.
     */
    abstract val userInfoDao: UserLocalDataSource
}
