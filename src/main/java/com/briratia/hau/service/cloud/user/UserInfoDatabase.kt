package com.briratia.hau.service.cloud.user

import unnamed.BaseDatabase
import unnamed.UserInfoDao

/**
 * Database holding the cloud user info.
 */
abstract class UserInfoDatabase : BaseDatabase() {
    /**
     * Abstract, so a concrete subclass must supply this DAO for the stored user info.
     */
    abstract val userInfoDao: UserInfoDao
}
