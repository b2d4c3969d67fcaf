/*
 * Sets up the analytics SDK at startup and keeps its member id in step with sign-ins. init passes
 * a configuration block to SdkManager.initialize. That block picks the collection endpoint from
 * AppConfig.isPublish() and the data server from ActivityUtils.isTestEnvironment(). init then
 * attaches an InstallEvent listener, sends every tracked event through logTrackEvent and records
 * the device language as a profile property. login rewrites the member id that init seeded from
 * AccountManager.uid and passes the uid on to the AnalyticsTracker service.
 */
package app.bootstrap

import android.content.Context
import android.os.Build
import app.account.AccountManager
import app.core2.ActivityUtils
import app.logger.AppLogger
import app.module4.AppConfig
import com.obrovan.base.analysis.constant.SdkMode
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import core.sdk.SdkManager
import org.json.JSONObject
import sensors.analytics.AnalyticsTracker
import app.install.InstallEvent

object SensorsAnalytics {

    val TAG = SensorsAnalytics::class.java.simpleName

    fun init(context: Context) {

        SdkManager.initialize(context) {

            enabled = true

            configureSensorsConfig {

                configureServer {
                    // Publish builds report to the production project and all other builds to the
                    // default project.
                    if (AppConfig.isPublish()) {
                        analysisUrl = "https://sc-data.app.example/sa?project=app_production"
                    } else {
                        analysisUrl = "https://sc-data.app.example/sa?project=app_default"
                    }

                }

                enableMultiProcess = false

                configureFeatures {
                    enableAutoTrack = true
                    enableH5 = true
                    enableEventValidate = false
                    enableFocus = false
                    enableCrashTrack = false
                    // The label is needed because enableEventLog and enableAndroidId are set on
                    // the outer configureSensorsConfig receiver, not on the features block.
                    this@configureSensorsConfig.enableEventLog = true
                    enableFragmentTrack = true
                    this@configureSensorsConfig.enableAndroidId = true
                }

                configureProps {
                    // The signed-in member's id; login() sets it again on each sign-in.
                    memberId = AccountManager.uid
                }

                sdkMode = SdkMode.FULL
            }

            configureDataConfig {
                serverUrl = if (ActivityUtils.isTestEnvironment()) "https://test-data.app.example" else "https://data.app.example"
            }

        }

        // If getService returns null, no install listener is attached and init carries on.
        SdkManager.getService(AnalyticsTracker::class.java)?.setListener(InstallEvent())


        // logTrackEvent always returns true, so this callback never holds an event back.
        SensorsDataAPI.sharedInstance()
            .setTrackEventCallBack { eventName, properties ->
                return@setTrackEventCallBack logTrackEvent(eventName, properties)
            }
        // If the locale can't be read, an empty string is stored.
        SensorsDataAPI.sharedInstance().profileSet("device_language", getDeviceLanguage(context))
    }

    fun login(uid: String) {

        SdkManager.configure {
            configureSensorsConfig {
                // Overwrites the member id that init seeded from AccountManager.uid.
                props.memberId = uid
            }
        }

        SdkManager.getService(AnalyticsTracker::class.java)?.login(uid)
    }

    fun logTrackEvent(eventName: String?, properties: JSONObject?): Boolean {
        // Either argument may be null, and the template then prints "null".
        AppLogger.log2("$eventName:$properties")
        return true
    }

    fun getDeviceLanguage(context: Context): String {
        var languageCode = ""
        try {
            // Above API level N the first entry of the locale list is used. API level N itself and
            // older levels take the single-locale field.
            val locale = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
            // A missing locale, or any exception caught below, leaves languageCode empty.
            languageCode = locale?.language ?: ""
        } catch (ignore: java.lang.Exception) {
        }
        return languageCode
    }

}
