package com.telrirex.octopi.uiglobal.pick_attachments

import android.Manifest
import androidx.core.app.ActivityCompat

private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

fun PickAttachmentActivity.requestCameraPermission() {
    // Already granted: the camera opens at once without a prompt.
    if (Z9.a_2.b(this, *cameraPermissions)) {
        launchCamera()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, 0)
    }
}

fun PickAttachmentActivity.handleCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
    // Request code 0 matches the one passed to requestPermissions; other codes are ignored.
    if (requestCode == 0) {
        if (Z9.a_2.d(*grantResults)) {
            this.launchCamera()
        } else {
            this.cancelAndFinish()
        }
    }
}
