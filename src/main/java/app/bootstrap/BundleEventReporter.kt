/*
 * Turns processor lifecycle callbacks into analytics events, one tracker event per callback, with
 * a path built from the state's type and blank types mapped to "unknown". Each event carries the
 * state's code and message, plus every entry of its extras map added after the fixed fields. The
 * download-start callback also reports to the APM monitor and writes a debug log. The
 * resource-ready callback logs as well, and the scenario callback only logs.
 */
package app.bootstrap

import analytics.Analytics
import app.log4.LogFacade
import app.processor.ProcessorListener
import app.processor.ProcessorState

internal class BundleEventReporter : ProcessorListener {

    override fun onStateUpdated(state: ProcessorState) {
        // Path example: a state with type "" produces "/base/processors/unknown/destroy", while
        // type "room" gives "/base/processors/room/destroy".
        Analytics.getTracker().track("/base/processors/${state.type.ifBlank { "unknown" }}/destroy") {
            put("code", state.code.toString())
            put("msg", state.message)
            state.extras.forEach { (name, value) ->
                put(name, value)
            }
        }
    }

    override fun onDownloadStart(itemId: Int, url: String, state: ProcessorState) {
        Analytics.getTracker().track("/base/processors/${state.type.ifBlank { "unknown" }}/load_item") {
            put("id", itemId.toString())
            put("url", url)
            put("code", state.code.toString())
            put("msg", state.message)
            put("gift_uuid", state.giftUuid)
            state.extras.forEach { (name, value) ->
                put(name, value)
            }
        }
        // The monitor status is "0" only when code is exactly 0; any other code, such as -1 or
        // 404, reports "1". Unlike the tracker path, scene takes the raw type, so a blank type
        // stays blank here.
        Analytics.getApmMonitor().trackApmMonitor("faceu_monitor","load_item_code", if (state.code == 0) "0" else "1") {
            put("gift_id", itemId.toString())
            put("code", state.code.toString())
            put("msg", state.message)
            put("scene", state.type)
            put("gift_uuid", state.giftUuid)
            state.extras.forEach { (name, value) ->
                put(name, value)
            }
        }
        LogFacade.d(TAG, "onLoadItem  :: url = $url , code = ${state.code} , msg = ${state.message} , scence_type = ${state.type}")
    }

    override fun onDownloadError(itemId: Int, url: String, state: ProcessorState) {
        Analytics.getTracker().track("/base/processors/${state.type.ifBlank { "unknown" }}/unload_item") {
            put("id", itemId.toString())
            put("url", url)
            put("code", state.code.toString())
            put("msg", state.message)
            state.extras.forEach { (name, value) ->
                put(name, value)
            }
        }
    }

    override fun onResourceReady(
        type: String,
        path: String,
        md5: String,
        expectedMd5: String,
        state: ProcessorState
    ) {
        // Both the computed md5 and the expected one are sent as given; no comparison between them
        // is made in this method.
        Analytics.getTracker().track("/base/processors/${state.type.ifBlank { "unknown" }}/load_bundle") {
            put("type", type)
            put("path", path)
            put("md5", md5)
            put("expected_md5", expectedMd5)
            put("code", state.code.toString())
            put("msg", state.message)
            state.extras.forEach { (name, value) ->
                put(name, value)
            }
        }
        LogFacade.d(TAG, "onLoadExtraBundle :: code = ${state.code} , msg = ${state.message} , scence_type = ${state.type}")
    }

    override fun onLoadingChanged(active: Boolean, state: ProcessorState) {
        // The boolean is written into the path, so events land on ".../operate_true" or
        // ".../operate_false".
        Analytics.getTracker().track("/base/processors/${state.type.ifBlank { "unknown" }}/operate_$active") {
            put("code", state.code.toString())
            put("msg", state.message)
            state.extras.forEach { (name, value) ->
                put(name, value)
            }
        }
    }

    /**
     * Only logged; no analytics event is sent for a scenario change.
     */
    override fun onScenarioChanged(scenario: String) {
        LogFacade.d(TAG, "migrateModel :: scenario = $scenario")

    }

    override fun onStateChanged(state: ProcessorState) {
        Analytics.getTracker().track("/base/processors/${state.type.ifBlank { "unknown" }}/clear_item") {
            put("code", state.code.toString())
            put("msg", state.message)
            state.extras.forEach { (name, value) ->
                put(name, value)
            }
        }
    }
}
