/*
 * Opens a splash screen that turns on edge-to-edge drawing and sets an empty Compose content. It
 * asks for write access to external storage when it is missing on Android versions before 10, then
 * gives its permission launcher to its CacheCleanup view model.
 */
package com.valmeria.karaoke.mobile.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import splash.CacheCleanup

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : ComponentActivity() {

    private val startTimeMillis = System.currentTimeMillis()

    private val viewModel: CacheCleanup by viewModels()

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * is started. The callback ignores whether access was granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {

        }

        // From API 29 (Q) onward this check and request are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_REQUEST_CODE,
            )
        }

        viewModel.permissionLauncher = permissionLauncher

    }

    companion object {
        const val STORAGE_REQUEST_CODE = 0
    }
}
