/*
 * Contract for starting camera capture or media picking, with a fragment, an activity or any
 * object receiving results.
 */
package app.media.picker

import android.app.Activity
import androidx.fragment.app.Fragment
import app.crop.PickerOptions

interface MediaLauncher {
    fun openCamera(activity: Any, request: PickerOptions)
    fun pickFromFragment(fragment: Fragment, request: PickerOptions)
    fun pickFromActivity(activity: Activity, request: PickerOptions)
}
