package com.briratia.hau.service.common.log

import unnamed.BaseFileProvider

/**
 * Provider to access application's generated files.
 */
class GenericFileProvider : BaseFileProvider()
