/*
 * Turns PickerOptions into router requests. Each method builds a route and adds the compression
 * flag, plus the media type for the picking routes. It then adds parameters specific to the
 * options subtype. Finally it attaches a TransitionExtra that names the caller as result receiver
 * with request code 999, and calls build(). The camera route never sends media_type, count or
 * pick_type.
 */
package app.media.picker

import android.app.Activity
import androidx.fragment.app.Fragment
import app.crop.PickerOptions
import app.router.Router
import app.transition.TransitionExtra

/**
 * Holds no state, so the single instance serves every caller.
 */
object MediaLauncherImpl: MediaLauncher {
    /**
     * activity is typed Any, so any object can be passed through as the result receiver.
     */
    override fun openCamera(
        activity: Any,
        request: PickerOptions
    ) {
        Router.buildRoute("/media/camera")
            .addParameter("is_compress", request.enabled)
            .apply {
                // The crop flag and config are sent only for CropPickerOptions, and is_crop takes
                // its value from the multiple property.
                if(request is PickerOptions.CropPickerOptions){
                    addParameter("is_crop", request.multiple)
                    addParameter("crop_config", request.cropConfig)
                }
            }.addExtra(TransitionExtra(requestCode = 999,
            resultReceiver = activity)).build()
    }

    override fun pickFromFragment(
        fragment: Fragment,
        request: PickerOptions
    ) {
        Router.buildRoute("/media/select")
            .addParameter("media_type", request.type)
            .addParameter("is_compress", request.enabled)
            .apply {
                // Crop requests are tagged pick_only_request and count requests
                // pick_multiple_request; other PickerOptions subtypes send neither pick_type nor
                // count.
                if(request is PickerOptions.CropPickerOptions){
                    addParameter("is_crop", request.multiple)
                    addParameter("crop_config", request.cropConfig)
                    addParameter("pick_type", "pick_only_request")
                }
                if(request is PickerOptions.CountPickerOptions){
                    addParameter("count", request.count)
                    addParameter("pick_type", "pick_multiple_request")
                }
            }.addExtra(TransitionExtra(requestCode = 999,
            resultReceiver = fragment))
            .build()
    }

    /**
     * Builds the same parameters as pickFromFragment; only the result receiver differs, here the
     * activity.
     */
    override fun pickFromActivity(
        activity: Activity,
        request: PickerOptions
    ) {
        Router.buildRoute("/media/select")
            .addParameter("media_type", request.type)
            .addParameter("is_compress", request.enabled)
            .apply {
                if(request is PickerOptions.CropPickerOptions){
                    addParameter("is_crop", request.multiple)
                    addParameter("crop_config", request.cropConfig)
                    addParameter("pick_type", "pick_only_request")
                }
                if(request is PickerOptions.CountPickerOptions){
                    addParameter("count", request.count)
                    addParameter("pick_type", "pick_multiple_request")
                }
            }.addExtra(TransitionExtra(requestCode = 999,
            resultReceiver = activity))
            .build()
    }

}
