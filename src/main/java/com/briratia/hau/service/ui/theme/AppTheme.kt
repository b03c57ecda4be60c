/*
 * Gives the app's Compose content a Material light theme that overrides only primary,
 * primaryVariant and secondary; all other colours, typography and shapes keep their defaults.
 */
package com.briratia.hau.service.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's colours (res/values/colors.xml) for its Compose parts. */
private val AppColors = lightColors(
    primary = Color(0xFF1E4B7A),
    primaryVariant = Color(0xFF12304F),
    secondary = Color(0xFF2E7D32),
)

@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(colors = AppColors, content = content)
