/*
 * Turns Adjust SDK callback data into analytics events, each sent through
 * Analytics.getTracker().track with a path and a block that puts key-value pairs. Nullable SDK
 * fields are mapped to empty strings before they are put, so a missing attribution or session
 * object still yields an event with every key present. Every method except trackInstall appends
 * the map from getFlags. The object holds no mutable state; its one field is a shared Gson used to
 * dump whole attribution objects.
 */
package market.adjust

import analytics.Analytics
import android.content.Context
import app.core2.ActivityUtils
import app.util2.PackageUtils
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import market.MarketTracker

object AdjustTracker {

    /**
     * serializeNulls keeps null attribution fields as explicit JSON nulls instead of dropping
     * them, so the trace payload lists every field.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    // Extra flags attached to every event; marks the first launch after install.
    private fun getFlags(): Map<String, String> {
        // This is read on each call rather than cached, so events emitted after isNewInstall
        // changes carry the new value.
        return if (MarketTracker.isNewInstall) {
            mapOf("flags" to "is_first_install")
        } else {
            emptyMap()
        }
    }

    /**
     * This falls back to an empty string both when serialization throws and when Gson returns
     * null, so callers always get a non-null String.
     */
    private fun toJson(obj: Any?): String {
        return try {
            gson.toJson(obj) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun trackGetAttribution(env: String, attribution: AdjustAttribution?, adId: String?, costTime: Long) {
        Analytics.getTracker().track("/core/market/adjust/get_attribution") {
            put("env", env)
            put("tracker_name", attribution?.trackerName ?: "")
            put("network", attribution?.network ?: "")
            put("cost", costTime)
            put("campaign", attribution?.campaign ?: "")
            put("adid", adId ?: "")
            putAll(getFlags())
        }
    }

    /**
     * One change emits three events in sequence: a summary, a trace holding the full attribution
     * as JSON, and a cost event that adds campaign and costTime.
     */
    fun trackAttributionChange(env: String, attribution: AdjustAttribution?, adId: String?, costTime: Long) {
        Analytics.getTracker().track("/core/market/adjust/attribution_change") {
            put("env", env)
            put("tracker_name", attribution?.trackerName ?: "")
            put("network", attribution?.network ?: "")
            put("adid", adId ?: "")
            putAll(getFlags())
        }

        Analytics.getTracker().track("/core/market/adjust/attribution_change_trace") {
            put("env", env)
            put("adid", adId ?: "")
            // A null attribution gives an empty string. A non-null one whose serialization fails
            // also ends up empty, through toJson.
            put("attribution", attribution?.let { toJson(it) } ?: "")
            putAll(getFlags())
        }

        Analytics.getTracker().track("/core/market/adjust/attribution_cost") {
            put("env", env)
            put("adid", adId ?: "")
            put("tracker_name", attribution?.trackerName ?: "")
            put("network", attribution?.network ?: "")
            put("campaign", attribution?.campaign ?: "")
            put("costTime", costTime)
            putAll(getFlags())
        }
    }

    fun trackInstall() {
        Analytics.getTracker().track("/core/market/install") {
            // The try sits inside the builder block. If fetching the context or a package check
            // throws, the event is still tracked with whichever keys were put before the failure.
            try {
                val context: Context = ActivityUtils.getAppContext()
                put("fb_installed", PackageUtils.isAppInstalled(context, "com.facebook.katana").toString())
                put("fb_lite_installed", PackageUtils.isAppInstalled(context, "com.facebook.lite").toString())
                put("ig_installed", PackageUtils.isAppInstalled(context, "com.instagram.android").toString())
            } catch (e: Exception) {
            }
        }
    }

    fun trackRegister(env: String, memberId: String, attribution: AdjustAttribution?, adId: String?) {
        Analytics.getTracker().track("/core/market/adjust/register") {
            put("env", env)
            put("member_id", memberId)
            put("tracker_name", attribution?.trackerName ?: "")
            put("network", attribution?.network ?: "")
            put("adid", adId ?: "")
            // "true" when no Facebook install referrer is present
            put("fb_referrer", attribution?.fbInstallReferrer.isNullOrBlank().toString())
            putAll(getFlags())
        }

        Analytics.getTracker().track("/core/market/adjust/register_trace") {
            put("env", env)
            put("member_id", memberId)
            put("adid", adId ?: "")
            // The register event above stores only whether the referrer is blank; this trace event
            // carries the referrer value itself.
            put("fb_referrer", attribution?.fbInstallReferrer ?: "")
            putAll(getFlags())
        }
    }

    fun trackSessionFailure(env: String, sessionFailure: AdjustSessionFailure?) {
        Analytics.getTracker().track("/core/market/adjust/session_failure") {
            put("env", env)
            put("adid", sessionFailure?.adid ?: "")
            put("message", sessionFailure?.message ?: "")
            put("timestamp", sessionFailure?.timestamp ?: "")
            // The response object is stringified here, and an absent response becomes an empty
            // string.
            put("json_response", sessionFailure?.jsonResponse?.toString() ?: "")
            putAll(getFlags())
        }
    }

    fun trackSessionSuccess(env: String, sessionSuccess: AdjustSessionSuccess?) {
        Analytics.getTracker().track("/core/market/adjust/session_success") {
            put("env", env)
            put("adid", sessionSuccess?.adid ?: "")
            put("message", sessionSuccess?.message ?: "")
            put("timestamp", sessionSuccess?.timestamp ?: "")
            put("json_response", sessionSuccess?.jsonResponse?.toString() ?: "")
            putAll(getFlags())
        }
    }
}
