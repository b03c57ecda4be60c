package com.briratia.hau.service.ui

import android.os.Looper
import com.briratia.hau.service.R
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.stubs.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
    }

    @Test
    fun freshInstallStartsAtThePermissionScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(R.id.permission_fragment, activity.getNavController().currentDestination?.id)
    }
}
