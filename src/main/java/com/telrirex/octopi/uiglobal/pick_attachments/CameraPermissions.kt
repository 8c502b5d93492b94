/*
 * Gates the camera on the CAMERA runtime permission. If it is already granted, the camera starts
 * at once; otherwise permission is requested with code 0. The activity forwards the answer to
 * handleCameraPermissionResult, which launches the camera or finishes.
 */
package com.telrirex.octopi.uiglobal.pick_attachments

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

fun PickAttachmentActivity.requestCameraPermission() {
    if (cameraPermissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        launchCamera()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, 0)
    }
}

fun PickAttachmentActivity.handleCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 0) {
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            this.launchCamera()
        } else {
            this.cancelAndFinish()
        }
    }
}
