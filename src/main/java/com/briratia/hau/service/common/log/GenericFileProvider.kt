package com.briratia.hau.service.common.log

import androidx.core.content.FileProvider

/**
 * Provider to access application's generated files.
 */
class GenericFileProvider : FileProvider()
