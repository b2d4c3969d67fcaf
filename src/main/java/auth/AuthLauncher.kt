/*
 * Starts an auth flow from an activity and reports to an optional AuthCallback.
 */
package auth

import androidx.activity.ComponentActivity

interface AuthLauncher {
    fun launch(activity: ComponentActivity, callback: AuthCallback?)
}
