/*
 * Forwards app events, login state and global properties to the Sensors Analytics SDK, and can
 * start the Sensors Focus popup SDK. initialize must run first: in full mode it starts the SDK
 * once, registering super properties and logging in the configured member, and on later calls it
 * only re-enables the SDK. Each event passes through setListener, which shifts stored page titles
 * for page views, fills missing common properties from the shared DataStore, sends the event, then
 * records a recordable page view's name as the last event. The DataStore is changed through
 * configure and updateDataStore, which can notify dataCallback. setListener,
 * registerSuperProperties, updateDataStore and initialize return early in a non-host process
 * unless multi-process tracking is enabled.
 */
package sensors.analytics

import android.content.Context
import app.datastore.DataStore
import app.util2.AppUtils
import com.obrovan.base.analysis.constant.SdkMode
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.sf.core.SFConfigOptions
import com.sensorsdata.sf.core.SensorsFocusAPI
import com.sensorsdata.sf.ui.listener.PopupListener
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel
import core.sdk.SdkLogger
import core.sdk.SdkManager
import app.event.Event
import app.event.PageViewEvent
import app.install.InstallEvent
import org.json.JSONObject
import text.isNullOrEmpty

class SensorsAnalyticsTracker : AnalyticsTracker {

    val tag = javaClass.simpleName
    /**
     * Set true only at the end of initSensorsSdk, after a non-empty server URL was found;
     * initialize uses it to choose between a full start and SensorsDataAPI.enableSDK.
     */
    var sdkInitialized = false
    /**
     * Stays 0 until initialize gets past the process check, then becomes 1 for a non-null context
     * (compat mode included) or 2 for a null one.
     */
    var initState = 0

    /**
     * Holds currentTitle, lastTitle and lastEvent, which validateEvent copies into outgoing
     * events.
     */
    var dataStore = DataStore()
    /**
     * Invoked with the current store only when updateDataStore is called with notifyCallback true
     * and passes the process check.
     */
    var dataCallback: ((DataStore) -> Unit)? = null

    /**
     * init mutates the existing store in place before the process check, so its changes stick even
     * when updateDataStore returns early; passing the same store back makes the reassignment a
     * no-op.
     */
    override fun configure(notifyCallback: Boolean, init: (DataStore) -> Unit) {
        init(dataStore)
        updateDataStore(notifyCallback, dataStore)
    }

    override fun setListener(event: Event?) {
        // Proceeds when multi-process tracking is enabled or the app context is the host package;
        // otherwise the event is dropped.
        if(!isSdkEnabled() && !AppUtils.isHostPackage(SdkManager.getAppContext())) {
            SdkLogger.logger.i(tag, "track :: multi-process is disabled, skip non-main process")
            return
        }
        if (event != null) {
            // Page data is updated before tracking, so validateEvent sees the shifted titles. A
            // recordable page view stores its own name as lastEvent only after it is tracked, so
            // it carries the previous event as common_refer_event.
            if (event is PageViewEvent) {
                updatePageData(event)
            }
            // Install events go to trackInstallation and skip validateEvent, so they never receive
            // the common title and refer properties.
            if (event is InstallEvent) {
                trackInstallEvent(event)
            } else {
                trackCommonEvent(event)
            }
            if (event is PageViewEvent) {
                val eventName = event.eventName
                // Example: after a recordable page view named AppPageView, the next tracked event
                // gets common_refer_event AppPageView unless it already sets that key.
                if (event.isRecordable && !eventName.isNullOrBlank()) {
                    configure { store -> store.lastEvent = eventName }
                }
            }
        } else {
            SdkLogger.logger.e(tag, "TRACK_SENSORS :: event is null or not support, name = ${event?.eventName}")
        }
    }

    override fun login(memberId: String?) {
        // An empty or null member id is logged and ignored, so a missing configured id leaves the
        // SDK's current login unchanged.
        if (isNullOrEmpty(memberId)) {
            SdkLogger.logger.e(tag, "login :: login skipped, member id is empty")
            return
        }
        SdkLogger.logger.i(tag, "login :: login success, member id = $memberId")
        SensorsDataAPI.sharedInstance().login(memberId)
    }

    override fun logout() {
        SdkLogger.logger.i(tag, "logout :: loginout")
        SensorsDataAPI.sharedInstance().logout()
    }

    override fun getAnonymousId(): String {
        // A null id from the SDK is returned as an empty string, so callers always get a non-null
        // value.
        return SensorsDataAPI.sharedInstance().anonymousId
                ?: ""
    }

    fun getDistinctId(): String {
        return SensorsDataAPI.sharedInstance().distinctId
                ?: ""
    }

    override fun registerSuperProperties() {
        if(!isSdkEnabled() && !AppUtils.isHostPackage(SdkManager.getAppContext())) {
            SdkLogger.logger.i(tag, "setGlobalProperties :: multi-process is disabled, skip non-main process")
            return
        }
        // Super properties are attached by the SDK to each later event; blank code tags and
        // channel ids are skipped, and userType is sent as an Int.
        val props = JSONObject().apply {
            SdkManager.config.sensorsConfig.props.let {
                if (!it.codeTag.isNullOrBlank())
                    put("code_tag", it.codeTag)
                if (!it.channelId.isNullOrBlank())
                    put("channel", it.channelId)
                if (it.userType.isNotBlank()) {
                    put("yidui_user_type", it.userType.toInt())
                }
            }
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(props)
    }

    /**
     * A null newStore keeps the current store but can still trigger the callback with it.
     */
    fun updateDataStore(notifyCallback: Boolean, newStore: DataStore?) {
        if(!isSdkEnabled() && !AppUtils.isHostPackage(SdkManager.getAppContext())) {
            SdkLogger.logger.i(tag, "updateDataStore :: multi-process is disabled, skip non-main process")
            return
        }
        if (newStore != null) {
            this.dataStore = newStore
        }
        if (notifyCallback) {
            this.dataCallback?.invoke(dataStore)
        }
    }

    fun isSdkEnabled(): Boolean {
        return SdkManager.config.sensorsConfig.enableMultiProcess
    }

    override fun initialize(context: Context?): Boolean {
        SdkLogger.logger.i(tag, "initialize()")
        if(!isSdkEnabled() && !AppUtils.isHostPackage(context)) {
            SdkLogger.logger.v(tag, "initialize :: multi-process is disabled, skip non-main process")
            return false
        }
        var ret = false
        if (context != null) {
            // In any other mode neither SDK is started, yet the method still returns true and sets
            // initState to 1.
            if (SdkManager.config.sensorsConfig.sdkMode == SdkMode.FULL) {
                SdkLogger.logger.i(tag, "initialize :: running in full mode")
                // init sensors
                if (!sdkInitialized) {
                    // The boolean result is not checked; when the server URL is empty
                    // sdkInitialized stays false, so the next initialize tries a full start again.
                    initSensorsSdk(context, false)
                } else {
                    // already initialized: re-enable the SDK
                    SensorsDataAPI.enableSDK()
                }
                // init sensors focus
                if (SdkManager.config.sensorsConfig.features.enableFocus) {
                    // Runs on every full-mode initialize call while focus is enabled, not only the
                    // first.
                    initSensorsFocus(context)
                }
            } else {
                SdkLogger.logger.i(tag, "initialize :: running is compat mode, skip sensors init")
            }
            ret = true
            initState = 1
        } else {
            SdkLogger.logger.e(tag, "initialize :: failed : context is null")
            initState = 2
        }
        return ret
    }

    /**
     * Builds the options from config, starts the SDK, then runs the calls that need the started
     * sharedInstance; disableSdk true starts it disabled, and initialize always passes false.
     */
    fun initSensorsSdk(context: Context, disableSdk: Boolean): Boolean {
        val serverUrl = SdkManager.config.sensorsConfig.server.analysisUrl
        if (isNullOrEmpty(serverUrl)) {
            SdkLogger.logger.e(tag, "initializeSensorsSdk :: server url is invalid")
            return false
        }
        SdkLogger.logger.i(tag, "initializeSensorsSdk :: CONFIG : server_url = $serverUrl")

        val jsBridgeEnabled = SdkManager.config.sensorsConfig.features.enableH5
        if (jsBridgeEnabled) {
            SdkLogger.logger.i(tag, "initializeSensorsSdk :: CONFIG : enabled H5")
        }
        val logEnabled = SdkManager.config.sensorsConfig.enableEventLog
        if (logEnabled) {
            SdkLogger.logger.i(tag, "initializeSensorsSdk :: CONFIG : enabled log")
        }
        val options = SAConfigOptions(serverUrl).enableJavaScriptBridge(jsBridgeEnabled).enableLog(logEnabled)
        if (SdkManager.config.sensorsConfig.features.enableAutoTrack) {
            SdkLogger.logger.i(tag, "initializeSensorsSdk :: CONFIG : enabled auto event")
            // bit mask of auto track event types
            options.setAutoTrackEventType(15)
        }
        if (SdkManager.config.sensorsConfig.features.enableCrashTrack) {
            options.enableTrackAppCrash()
            SdkLogger.logger.i(tag, "initializeSensorsSdk :: CONFIG : enabled crash track")
        }
        if (disableSdk) {
            options.disableSDK(true)
        }
        // The served SDK (6.6.1) collects android_id by default and has no enableAndroidId switch, so the
        // setting is only logged.
        if (SdkManager.config.sensorsConfig.enableAndroidId) {
            SdkLogger.logger.d(tag, "initializeSensorsSdk :: CONFIG : enable android_id")
        }
        // Fragment tracking, super properties, login and the distinct id read below all use
        // sharedInstance, so they must follow this start.
        SensorsDataAPI.startWithConfigOptions(context, options)

        // enable auto track fragment screen
        if (SdkManager.config.sensorsConfig.features.enableFragmentTrack) {
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        }
        registerSuperProperties()
        // login skips an empty member id, so the SDK can start without a logged-in user.
        login(SdkManager.config.sensorsConfig.props.memberId)
        SdkLogger.logger.v(tag, "initializeSensorsSdk :: distinctId = ${getDistinctId()}")
        sdkInitialized = true
        return true
    }


    fun initSensorsFocus(context: Context) {
        SdkLogger.logger.i(tag, "initializeSensorsFocus()")
        val sfServerUrl = SdkManager.config.sensorsConfig.server.focusUrl
        if (isNullOrEmpty(sfServerUrl)) {
            SdkLogger.logger.i(tag, "initializeSensorsFocus :: server url is empty")
            return
        } else {
            SdkLogger.logger.i(tag, "initializeSensorsFocus :: server url = $sfServerUrl")
        }
        // Load success, load failure and close each call dismissPopup with this tracker.
        SensorsFocusAPI.startWithConfigOptions(
                context,
                SFConfigOptions(sfServerUrl).setPopupListener(object : PopupListener {

                    override fun onPopupLoadSuccess(planId: String?) {
                        SdkLogger.logger.i(tag, "onPopupLoadSuccess(planId = $planId)")
                        dismissPopup(this@SensorsAnalyticsTracker)
                    }

                    override fun onPopupLoadFailed(planId: String?, errorCode: Int, errorMessage: String?) {
                        SdkLogger.logger.i(tag, "onPopupLoadFailed(planId = $planId, errorCode = $errorCode, errorMessage = $errorMessage)")
                        dismissPopup(this@SensorsAnalyticsTracker)
                    }

                    override fun onPopupClick(planId: String?, actionModel: SensorsFocusActionModel?) {
                        SdkLogger.logger.i(tag, "onPopupClick(planId = $planId, actionModel = [name=${actionModel?.name}, value=${actionModel?.extra}])")
                        // Only these four action models lead to dismissPopup; any other model, or
                        // a null one, is logged and ignored.
                        when (actionModel) {
                            SensorsFocusActionModel.OPEN_LINK,
                            SensorsFocusActionModel.COPY,
                            SensorsFocusActionModel.CUSTOMIZE,
                            SensorsFocusActionModel.CLOSE -> {
                                dismissPopup(this@SensorsAnalyticsTracker)
                            }
                            else -> {
                                // ignore
                            }
                        }
                    }

                    override fun onPopupClose(planId: String?) {
                        SdkLogger.logger.i(tag, "onPopupClose(planId = $planId)")
                        dismissPopup(this@SensorsAnalyticsTracker)
                    }
                })
        )
    }

    private fun dismissPopup(tracker: SensorsAnalyticsTracker) {
    }

    /**
     * Blank names are logged and dropped; validateEvent adds keys to the event's own properties,
     * so the caller's event keeps them after tracking.
     */
    fun trackCommonEvent(event: Event) {
        val eventName = event.eventName
        if (!eventName.isNullOrBlank()) {
            validateEvent(event)
            if (SdkManager.config.sensorsConfig.enableEventLog) {
                SdkLogger.logger.i(tag, "TRACK_SENSORS :: event = ${event.eventName}, props = ${event.properties}")
            }
            SensorsDataAPI.sharedInstance().track(eventName, event.properties)
        } else {
            SdkLogger.logger.w(tag, "trackCommonEvent :: event is empty")
        }
    }

    /**
     * Only the configured channel is sent as a property; the event's own properties are not passed
     * to trackInstallation.
     */
    fun trackInstallEvent(event: InstallEvent) {
        val eventName = event.eventName
        if (!isNullOrEmpty(eventName)) {
            val props = JSONObject()
            props.put("channel", SdkManager.config.sensorsConfig.props.channelId)
            if (SdkManager.config.sensorsConfig.enableEventLog) {
                SdkLogger.logger.i(tag, "TRACK_SENSORS :: event = AppInstall(内置事件：App激活), props = $props")
            }
            SensorsDataAPI.sharedInstance().trackInstallation(eventName, props)
        } else {
            SdkLogger.logger.logWithFlag(tag, "trackInstallEvent :: event name is null", true)
        }
    }

    /**
     * Example: with currentTitle Home, an AppPageView whose $title is Detail sets lastTitle to
     * Home and currentTitle to Detail. A blank title, an untrackable title or any other event name
     * leaves the store as it was.
     */
    fun updatePageData(event: PageViewEvent) {
        configure { store ->
            val currentTitle = event.properties.optString("\$title")
            if (!currentTitle.isNullOrBlank() && event.isTitleTrackable) {
                // only page views and popup exposures move the current title
                if (event.eventName == "AppPageView" || event.eventName == "common_popup_expose") {
                    store.lastTitle = store.currentTitle
                    store.currentTitle = currentTitle
                }
            }
        }
    }

    /**
     * Adds each common property only when the event lacks that key, so values the caller set are
     * kept; $is_first_time defaults to true. Example: with currentTitle Detail and lastTitle Home,
     * an event with no such keys gains $title Detail and common_refer_page Home.
     */
    fun validateEvent(event: Event) {
        // 公共参数 is_first_time
        if (!event.properties.has("\$is_first_time")) {
            SdkLogger.logger.v(tag, "validateEvent :: event = ${event.eventName} : is_first_time(true)")
            event.putBoolean("\$is_first_time", true)
        }
        // 公共参数 title
        val currentTitle = this.dataStore.currentTitle
        if (!event.properties.has("\$title") && !isNullOrEmpty(currentTitle)) {
            SdkLogger.logger.v(tag, "validateEvent :: event = ${event.eventName} : add title($currentTitle)")
            // The title is read from the store again here; it is the same value checked above,
            // since nothing between changes the store.
            event.putString("\$title", dataStore.currentTitle)
        }
        // 公共参数 refer title
        val referPage = this.dataStore.lastTitle
        if (!event.properties.has("common_refer_page") && !isNullOrEmpty(referPage)) {
            SdkLogger.logger.v(tag, "validateEvent :: event = ${event.eventName} : add refer title($referPage)")
            event.putString("common_refer_page", referPage)
        }
        // 公共参数 refer event
        val referEvent = this.dataStore.lastEvent
        if (!event.properties.has("common_refer_event") && !isNullOrEmpty(referEvent)) {
            SdkLogger.logger.v(tag, "validateEvent :: event = ${event.eventName} : add refer event($referEvent))")
            event.putString("common_refer_event", referEvent)
        }
    }
}
