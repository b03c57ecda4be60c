/*
 * Declares the app-level Glide module that Glide's annotation processor discovers through
 * @GlideModule.
 */
package com.briratia.hau.service.ui

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CustomGlideModule : AppGlideModule()
