/*
 * Maps each app-level permission group to Android manifest permission strings in both directions.
 * Each constant reads its grant state from the application context supplied by ActivityUtils
 * through the shared checkPermission helper. matchesSystemPermission says whether a raw permission
 * string belongs to that constant, and fromSystemPermission relies on it for the reverse lookup.
 * Version checks give NOTIFICATION and MEDIA different behaviour below Android 13.
 */
package com.obrovan.core.permission.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.core2.ActivityUtils

// 定义应用需要的权限
enum class AppPermissions(val label: String) {
    /**
     * Granted only when checkSelfPermission reports PERMISSION_GRANTED for exactly this one
     * manifest permission.
     */
    CAMERA("camera") {
        override fun isGranted(): Boolean {
            return checkPermission(ActivityUtils.getAppContext(), Manifest.permission.CAMERA)
        }

        override fun matchesSystemPermission(permission: String): Boolean {
            return permission == Manifest.permission.CAMERA
        }
    },
    RECORD_AUDIO("record_audio") {
        override fun isGranted(): Boolean {
            return checkPermission(ActivityUtils.getAppContext(), Manifest.permission.RECORD_AUDIO)
        }

        override fun matchesSystemPermission(permission: String): Boolean {
            return permission == Manifest.permission.RECORD_AUDIO
        }
    },
    /**
     * Below API 33, isGranted is always true and the constant matches no string, so
     * fromSystemPermission(POST_NOTIFICATIONS) on API 31 returns null.
     */
    NOTIFICATION("notification") {
        override fun isGranted(): Boolean {
            // Android 13及以上需要运行时权限
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkPermission(ActivityUtils.getAppContext(), Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Android 12及以下默认有权限
                true
            }
        }

        override fun matchesSystemPermission(permission: String): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission == Manifest.permission.POST_NOTIFICATIONS
            } else {
                false
            }
        }
    },
    /**
     * Either fine or coarse counts as granted, so a user who allowed only approximate location
     * passes. Both strings map back to LOCATION.
     */
    LOCATION("location") {
        override fun isGranted(): Boolean {
            return checkPermission(ActivityUtils.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                    checkPermission(ActivityUtils.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        override fun matchesSystemPermission(permission: String): Boolean {
            return permission == Manifest.permission.ACCESS_FINE_LOCATION ||
                    permission == Manifest.permission.ACCESS_COARSE_LOCATION
        }
    },
    /**
     * No version branch here: only READ_EXTERNAL_STORAGE is checked on every API level.
     */
    STORAGE("storage") {
        override fun isGranted(): Boolean {
            return checkPermission(ActivityUtils.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        override fun matchesSystemPermission(permission: String): Boolean {
            return permission == Manifest.permission.READ_EXTERNAL_STORAGE
        }
    },
    /**
     * Uses the same API 33 split as NOTIFICATION, and from 33 on only READ_MEDIA_IMAGES is
     * consulted.
     */
    MEDIA("media") {
        override fun isGranted(): Boolean {
            // Android 13+需要新的媒体权限
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkPermission(ActivityUtils.getAppContext(), Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                true
            }
        }

        override fun matchesSystemPermission(permission: String): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission == Manifest.permission.READ_MEDIA_IMAGES
            } else {
                false
            }
        }
    };

    /**
     * Queries the system on every call; nothing is cached, so the result reflects changes made in
     * system settings.
     */
    abstract fun isGranted(): Boolean

    /**
     * Must accept the same strings that isGranted checks, or results coming back from the system
     * cannot be mapped to a constant.
     */
    abstract fun matchesSystemPermission(permission: String): Boolean

    /**
     * Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
     */
    fun checkPermission(context: Context, permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(context, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * No two constants accept the same string, so at most one matches. Unknown strings, and
         * the version-gated ones below API 33, give null.
         */
        fun fromSystemPermission(systemPermission: String): AppPermissions? {
            return values().firstOrNull { it.matchesSystemPermission(systemPermission) }
        }
    }
}
