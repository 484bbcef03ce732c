/*
 * Checks PermissionHandler's location request using a bare ComponentActivity. It asks for fine and
 * coarse location together. Its callback reports true only when both results are granted, and
 * false for any denial or an empty result. requestWith builds a fresh activity on each call,
 * attaches the callback before the activity starts, and feeds the chosen grants back as the
 * permission result.
 */
package com.galtatia.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission result the device-location job rests on: granted only when both are granted. */
@RunWith(RobolectricTestRunner::class)
class PermissionHandlerTest {

    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun requestWith(grants: IntArray): List<Boolean> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val handler = PermissionHandler(controller.get())
        val results = mutableListOf<Boolean>()
        // The callback is attached after create but before start and resume; the request is made
        // once the activity is resumed.
        handler.attachPermissionCallback { results += it }
        controller.start().resume()
        handler.requestLocationPermission()
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        controller.get().onRequestPermissionsResult(request.requestCode, permissions, grants)
        // Feeding results grants nothing to the app, so the check stays false whatever the grants
        // are; only the callback reflects them.
        assertFalse(handler.checkLocationPermission())
        return results
    }

    @Test
    fun deniedOrCoarseOnlyIsReportedAsDenied() {
        assertEquals(listOf(false), requestWith(intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)))
        assertEquals(listOf(false), requestWith(intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)))
    }

    @Test
    fun anInterruptedRequestWithNoResultsIsReportedAsDenied() {
        assertEquals(listOf(false), requestWith(intArrayOf()))
    }

    @Test
    fun bothGrantedIsReportedAsGranted() {
        assertEquals(listOf(true), requestWith(intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        // Granting both permissions to the application is what makes checkLocationPermission
        // return true.
        shadowOf(activity.application).grantPermissions(*permissions)
        assertTrue(PermissionHandler(activity).checkLocationPermission())
    }
}
