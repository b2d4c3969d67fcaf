package com.obrovan.core.login.common

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers, under [key], a launcher for a sign-in screen of an outside service and hands its result code and
 * data to [callback]. The activity's result registry keeps the key, so the launcher can be made at any time.
 */
fun ComponentActivity.registerForAuthResult(
    key: String,
    callback: (resultCode: Int, data: Intent?) -> Unit
): ActivityResultLauncher<Intent> =
    activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
        callback(result.resultCode, result.data)
    }
