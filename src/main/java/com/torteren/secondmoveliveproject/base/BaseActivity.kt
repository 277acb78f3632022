/*
 * Adds permission helpers: each checks one runtime permission and, when it is missing, starts the
 * system request and returns false at once, so the caller must retry after the result arrives.
 */
package com.torteren.secondmoveliveproject.base

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

open class BaseActivity : BaseActivityNew() {
    fun requestCameraPermission() = requestPermission(Manifest.permission.CAMERA)

    fun requestStoragePermission() = requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** True when granted; otherwise asks for it and answers false. */
    private fun requestPermission(permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true
        // Request code 1 is used for every permission, so the result callback must read the
        // permissions array to tell camera from storage.
        ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        return false
    }
}
