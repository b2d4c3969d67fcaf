/*
 * Adapts the NIM client to the app's ImSdkService. It configures and starts the SDK, logs in with
 * the account's stored IM token, enters and leaves chat rooms, and turns SDK callbacks into the
 * app's ImMessage, ImStatusCode and ImChatRoomKickOutEvent types. Each add*Listener call wraps the
 * caller's listener in an SDK Observer, registers it, and stores it in a map keyed by that
 * listener, so the matching remove call or logout can unregister the same instance. disconnect
 * computes storePath and hands the SDK its options once per instance, and connect calls it first
 * so that this happens before initSDK. Custom messages pass through handleCustomMessage, which may
 * turn one SDK message into several, and the mapping helpers keep their last result in fields
 * shared by all callers.
 */
package app.im2

import analytics.Analytics
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.account.AccountManager
import app.chatroom.toEnterChatRoomResult
import app.chatroom.StatusCodeMapper
import app.concurrent.ThreadUtils
import app.im.CustomMessage
import app.im.ImMessage
import app.im.ImSession
import app.message.attachment.TextAttachment
import app.util2.AppUtils
import app.util2.FilePathUtils
import callback3.Callback
import chat.status.ImStatusCodes
import com.obrovan.base.util.utils.FileUtil
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.bean.ImLoginBean
import com.obrovan.core.im.common.enums.ImChatRoomKickOutEvent
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.im.common.enums.ImSessionTypeEnum
import com.obrovan.core.im.common.enums.ImStatusCode
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.BroadcastMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import event.listener.EventCallback
import event.listener.EventListener
import event.listener.ImServiceEventListener
import imchat.ImSdkService
import im.config.NimImConfig
import im.status.ImStatusInfo
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import storage.StorageManager
import text.isNullOrEmpty

class NimChatService(context: Context, private val config: NimImConfig) : ImSdkService {

    private val tag = NimChatService::class.java.simpleName

    /**
     * Name of the SDK storage subfolder. disconnect joins it onto config.storagePath, and
     * clearCache uses it as the app-private directory name when storePath is blank.
     */
    private val storageDirName = "nim"
    /**
     * Set by disconnect. It stays empty when config.storagePath is blank, and in that case
     * buildSdkOptions leaves the SDK storage root unset.
     */
    private var storePath: String = ""

    /**
     * Held weakly so the service does not keep a Context alive. getContext can therefore return
     * null, and clearCache and registerAttachmentParser return early on null.
     */
    private var contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Last reason mapped by changeKickOutReason. An unmapped SDK reason returns this value
     * unchanged, which is why it starts as UNKNOWN.
     */
    private var chatRoomKickOutReason: ImChatRoomKickOutEvent.ImChatRoomKickOutReason =
        ImChatRoomKickOutEvent.ImChatRoomKickOutReason.UNKNOWN

    /**
     * Maps the SDK session type by writing the shared sessionType field and returning it. Any
     * value other than the four listed yields ImSessionTypeEnum.None. Message observers call this
     * for each message, so the field only reflects the most recently converted message.
     */
    private fun convertSessionType(ste: SessionTypeEnum): ImSessionTypeEnum {
        when (ste) {
            SessionTypeEnum.None -> sessionType = ImSessionTypeEnum.None
            SessionTypeEnum.P2P -> sessionType = ImSessionTypeEnum.P2P
            SessionTypeEnum.Team -> sessionType = ImSessionTypeEnum.Team
            SessionTypeEnum.ChatRoom -> sessionType = ImSessionTypeEnum.ChatRoom
            else -> sessionType = ImSessionTypeEnum.None
        }
        return sessionType
    }

    /**
     * Last status mapped by changeStatus, shared by every status observer and chat-room status
     * callback. It stays INVALID until the first mapping.
     */
    private var statusCode = ImStatusCode.INVALID
    private var sessionType = ImSessionTypeEnum.None

    override val type: ImServiceType = ImServiceType.NIM

    /**
     * Holds both the online-status observers from addStatusListener and the kick-out observers
     * from enterChatRoom, each keyed by the caller's listener.
     */
    private val statusObservers: MutableMap<ImServiceEventListener<*>, Observer<*>?> =
        mutableMapOf()

    /**
     * Shared by addRoomListener (chat-room messages) and addMessageListener (global messages). If
     * one listener object were used for both, the second call would replace the first entry.
     */
    private val messageObservers: MutableMap<EventCallback<*>, Observer<*>?> =
        mutableMapOf()

    private val broadcastObservers: MutableMap<Any, Observer<*>?> =
        mutableMapOf()

    /**
     * Chat-room connection observers from addConnectionListener, keyed by listener so
     * removeConnectionListener can unregister the same instance.
     */
    private val chatRoomStatusObservers: MutableMap<EventListener<*>, Observer<*>?> =
        mutableMapOf()

    /**
     * Runs only in the host package, and at most once per two-day window, tracked by the
     * "Clear_IM_Cache" timestamp in the secondary store.
     */
    private fun clearCache(context: Context?) {
        if (context == null || !AppUtils.isHostPackage(context)) {
            return
        }
        // Example: a stored time three days old gives 259,200,000 ms, above the 172,800,000 ms
        // limit, so the message database and storage folder are cleared and the timestamp is
        // reset. At one day old nothing happens.
        if ((System.currentTimeMillis() - StorageManager.getSecondaryStore()
                .getLong("Clear_IM_Cache")) > TimeUnit.DAYS.toMillis(2)
        ) {
            val logger = ImLoggerHolder.logger
            logger.v(tag, "clearCache ::")
            NIMClient.getService(MsgService::class.java).clearMsgDatabase(false)
            try {
                // Deletes storePath when it is set, otherwise the app-private "nim" directory,
                // which getDir creates if absent. Exceptions from the deletion are caught, so the
                // timestamp below is still written.
                FileUtil.deleteFile(
                    storePath.takeUnless { this.storePath.isBlank() }
                        ?: context.getDir(storageDirName, Context.MODE_PRIVATE).absolutePath
                )
            } catch (e: Exception) {
            }
            // Written after clearing so the next clear is at least two days away.
            StorageManager.getSecondaryStore()
                .putLong("Clear_IM_Cache", System.currentTimeMillis())
        }
    }

    /**
     * Host package only. Both the custom attachment parser registration and the setChattingAccount
     * call happen only when the config supplies a parser.
     */
    private fun registerAttachmentParser(context: Context?) {
        if (context == null || !AppUtils.isHostPackage(context)) {
            return
        }
        config.parser?.let {
            NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(it)
            NIMClient.getService(MsgService::class.java)
                .setChattingAccount("all", SessionTypeEnum.None)
        }
    }

    /**
     * Unregisters every observer in the maps, then empties them. logout calls this whether or not
     * the SDK logout runs. Generic arguments are erased at runtime, so each as? cast here only
     * checks that the value is an Observer. As a result, every status-map entry goes to both the
     * online-status and kick-out unregister calls, and every message-map entry goes to both
     * receive-message unregister calls.
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeAllObservers() {
        statusObservers.forEach { entry ->
            val observer = entry.value as? Observer<StatusCode>
            NIMClient.getService(AuthServiceObserver::class.java)
                .observeOnlineStatus(observer, false)
            (entry.value as? Observer<ChatRoomKickOutEvent>)?.let {
                NIMClient.getService(ChatRoomServiceObserver::class.java)
                    .observeKickOutEvent(it, false)
            }
        }
        messageObservers.forEach { entry ->
            (entry.value as? Observer<List<IMMessage>?>)?.let {
                NIMClient.getService(MsgServiceObserve::class.java)
                    .observeReceiveMessage(it, false)
            }
            (entry.value as? Observer<List<ChatRoomMessage>>)?.let {
                NIMClient.getService(ChatRoomServiceObserver::class.java)
                    .observeReceiveMessage(it, false)
            }
        }
        chatRoomStatusObservers.forEach { entry ->
            val observer = entry.value as? Observer<ChatRoomStatusChangeData>
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeOnlineStatus(observer, false)
        }
        broadcastObservers.forEach { entry ->
            (entry.value as? Observer<BroadcastMessage>)?.let {
                NIMClient.getService(MsgServiceObserve::class.java)
                    .observeBroadcastMessage(it, false)
            }
        }
        // The maps are cleared only after all loops, so no map changes while it is being iterated.
        statusObservers.clear()
        messageObservers.clear()
        chatRoomStatusObservers.clear()
        broadcastObservers.clear()
    }

    private fun getContext(): Context? = contextRef.get()

    /**
     * Builds the options that disconnect hands to NIMClient.config. A blank storage path leaves
     * sdkStorageRootPath at the SDK default. On any exception it logs and returns null, and that
     * null is passed to NIMClient.config as is.
     */
    private fun buildSdkOptions(
        appKey: String,
        sdkStorageRootPath: String
    ): SDKOptions? {
        val logger = ImLoggerHolder.logger

        logger.logWithFlag(
            tag,
            "getImSdkOptions(apiKey = $appKey, storagePath = $sdkStorageRootPath)",
            true
        )
        try {
            val options = SDKOptions()

            options.appKey = appKey
            options.disableAwake = true

            if (!sdkStorageRootPath.isBlank()) {
                options.sdkStorageRootPath = sdkStorageRootPath
            }
            options.preloadAttach = true // 设置附件默认下载
            options.thumbnailSize =
                200 // 图片消息的最大尺寸，单位px

            options.enableFcs = true

            // Every lookup returns null, so the SDK gets no user names, avatars or notifier titles
            // from the app.
            options.userInfoProvider = object : UserInfoProvider {
                override fun getUserInfo(account: String): UserInfo? {
                    return null
                }

                override fun getDisplayNameForMessageNotifier(
                    account: String,
                    sessionId: String,
                    sessionType: SessionTypeEnum
                ): String? {
                    return null
                }

                override fun getAvatarForMessageNotifier(
                    sessionType: SessionTypeEnum,
                    sessionId: String
                ): Bitmap? {
                    return null
                }


                override fun getDisplayTitleForMessageNotifier(message: IMMessage?): String? {
                    return null
                }
            }
            options.asyncInitSDK = true

            return options
        } catch (e: Exception) {
            logger.logThrowable(tag, e, "getImSdkOptions :: exception = ")
            return null
        }
    }


    /**
     * Turns one custom SDK message into one or more CustomMessage values for the callback. It
     * parses the TextAttachment content as JSON, using an empty string when the attachment is not
     * a TextAttachment. If the JSON holds an "im_messages" array, each non-null element becomes
     * its own message; otherwise the whole content becomes one message. Every produced message
     * keeps the source uuid, time, session and sender, and copies remoteExtension.
     */
    fun handleCustomMessage(
        message: IMMessage,
        callback: (message: CustomMessage) -> Unit
    ) {
        val logger = ImLoggerHolder.logger
        try {
            val content = (message.attachment as? TextAttachment)?.content ?: ""

            // Empty or non-JSON content throws here, so nothing reaches the callback and the catch
            // block records the failure.
            val jsonObject = JSONObject(content)
            val messageContents = jsonObject.optJSONArray("im_messages")
            if (messageContents != null) {
                val length: Int = messageContents.length()
                // Example: content {"im_messages":[{"a":1},{"b":2}]} calls the callback twice,
                // first with {"a":1} and then with {"b":2}, both carrying the same uuid. An
                // exception at a later element stops the loop, but earlier callbacks have already
                // run.
                for (i in 0 until length) {
                    val singleContent = messageContents.get(i)
                    if (singleContent != null) {
                        logger.v(tag, "handleCustomMessage :: messages array, content#$i = $singleContent")
                        val imMessage = ImMessage.createCustomMessage(
                            message.uuid,
                            message.time,
                            convertSessionType(message.sessionType),
                            singleContent.toString(),
                            message.sessionId,
                            message.fromAccount
                        )
                        imMessage.extension = message.remoteExtension
                        callback.invoke(imMessage)
                    }
                }
            } else {
                logger.v(tag, "handleCustomMessage :: singleMessage, content = $content")
                val imMessage = ImMessage.createCustomMessage(
                    message.uuid,
                    message.time,
                    convertSessionType(message.sessionType),
                    content,
                    message.sessionId,
                    message.fromAccount
                )
                imMessage.extension = message.remoteExtension
                callback.invoke(imMessage)
            }
        } catch (e: Exception) {
            // Exceptions from parsing and from the callback itself both end here. An error event
            // is tracked with the uuid, the attachment as JSON and the stack trace, then the error
            // is logged and nothing is rethrown.
            Analytics.getTracker().track("/core/im/error") {
                put("uuid", message.uuid ?: "")
                // Serialising the attachment can itself fail, so the nested catch records a
                // placeholder and the tracking call continues.
                try {
                    put("content", JsonUtil.toJson(message.attachment))
                } catch (ex: Exception) {
                    put("content", "unknown(${ex.message})")
                }
                put(
                    "exp",
                    Log.getStackTraceString(e)
                )
            }
            logger.logThrowable(tag, e, "handleCustomMessage :: exception, message id = ${message.uuid}")
        }
    }

    /**
     * Set by the first disconnect call. getAndSet makes NIMClient.config run once per instance,
     * even when several threads call disconnect.
     */
    private val preInitDone = AtomicBoolean(false)

    /**
     * With needCheckIdAndToken true, only LOGINED counts; with false, LOGINING also counts. The
     * status comes from getStatus2, not from the cached statusCode field.
     */
    private fun isLoggedIn(needCheckIdAndToken: Boolean): Boolean {
        val status = getStatus2()
        return if (needCheckIdAndToken) {
            status == ImStatusCode.LOGINED
        } else {
            status in arrayOf(ImStatusCode.LOGINED, ImStatusCode.LOGINING)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeConnectionListener(listener: EventListener<ImStatusInfo>) {
        val observer = chatRoomStatusObservers[listener] as? Observer<ChatRoomStatusChangeData>
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeOnlineStatus(observer, false)
        chatRoomStatusObservers.remove(listener)
    }

    /**
     * Calls disconnect first so storePath is computed and NIMClient.config has run before initSDK.
     * initSDK runs on the calling thread and only in the host package. Parser registration, the
     * cache check and the init event then run on a ThreadUtils worker.
     */
    override fun connect() {
        disconnect()

        val logger = ImLoggerHolder.logger

        logger.d(
            tag,
            "initSdk(${AppUtils.hostPackageName}) :: config = $config, storePath = $storePath"
        )

        if (AppUtils.isHostPackage(getContext())) {
            NIMClient.initSDK()
        }

        // The context is read again inside the task. If it has been collected by then, both
        // helpers return without doing anything.
        ThreadUtils.execute {
            registerAttachmentParser(getContext())
            clearCache(getContext())

            Analytics.getTracker().track("/core/im/init_sdk") {
                put("scene", type.toString())
            }
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun addRoomListener(listener: EventCallback<ImMessage>) {
        val logger = ImLoggerHolder.logger

        val observer = object : Observer<List<ChatRoomMessage>> {
            override fun onEvent(messages: List<ChatRoomMessage>?) {
                messages?.let { items ->
                    items.forEach { message ->
                        when (message.msgType) {
                            MsgTypeEnum.text -> {
                                logger.v(
                                    tag,
                                    "registerChatRoomListener :: observer(${hashCode()}) : Text : content = ${message.content}"
                                )
                                listener.onEvent(
                                    ImMessage.createTextMessage(
                                        message.uuid,
                                        message.time,
                                        convertSessionType(message.sessionType),
                                        message.content,
                                        message.sessionId,
                                        message.fromAccount
                                    ).apply {
                                        extension = message.remoteExtension
                                    })
                            }
                            MsgTypeEnum.image -> {
                                // A non-image attachment or a missing URL still delivers the
                                // message, with an empty url.
                                val url = (message.attachment as? ImageAttachment)?.url ?: ""
                                logger.v(
                                    tag,
                                    "registerChatRoomListener :: observer(${hashCode()}) : Image : url = $url"
                                )
                                listener.onEvent(
                                    ImMessage.createImageMessage(
                                        message.uuid,
                                        message.time,
                                        convertSessionType(message.sessionType),
                                        url,
                                        message.sessionId,
                                        message.fromAccount
                                    ).apply {
                                        extension = message.remoteExtension
                                    })
                            }
                            MsgTypeEnum.custom -> {
                                val content =
                                    (message.attachment as? TextAttachment)?.content ?: ""
                                logger.v(
                                    tag,
                                    "registerChatRoomListener :: observer(${hashCode()}) : Custom : content = $content"
                                )
                                // Generic arguments are erased, so the cast to
                                // EventCallback<CustomMessage> always succeeds. The listener
                                // receives every CustomMessage produced from this one message,
                                // which may be several.
                                handleCustomMessage(message) {
                                    (listener as EventCallback<CustomMessage>).onEvent(it)
                                }
                            }
                            else -> {
                                logger.w(
                                    tag,
                                    "registerChatRoomListener :: observer(${hashCode()}) : ignored un-support msg type ${message.msgType}"
                                )
                            }
                        }
                    }
                }
            }

        }
        // Stored under the caller's listener so that removeRoomListener and removeAllObservers can
        // unregister this exact instance.
        messageObservers[listener] = observer
        logger.v(
            tag,
            "registerChatRoomListener :: observer = ${observer.hashCode()}"
        )
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeReceiveMessage(observer, true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun addKickOutListener(listener: ImServiceEventListener<ImChatRoomKickOutEvent>) {
        val observer = statusObservers[listener] as? Observer<ChatRoomKickOutEvent>
        if (observer != null) {
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeKickOutEvent(observer, false)
        }
        statusObservers.remove(listener)
    }

    /**
     * Registers a kick-out observer and does not enter a room; loadChatRoom does that. Each SDK
     * kick-out event is converted by notifyKickOut and passed to the listener.
     */
    override fun enterChatRoom(
        meId: String,
        listener: ImServiceEventListener<ImChatRoomKickOutEvent>
    ) {
        val observer =
            Observer<ChatRoomKickOutEvent> { kickOutEvent ->
                notifyKickOut(listener, kickOutEvent)
            }
        // Stored in statusObservers alongside the status observers. Calling again with the same
        // listener replaces the entry without unregistering the earlier observer.
        statusObservers[listener] = observer
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(observer, true)
    }

    /**
     * Registers a global receive-message observer that passes on only custom messages, through
     * handleCustomMessage. Other types are logged and skipped. return@forEach moves on to the next
     * message rather than leaving onEvent.
     */
    override fun addMessageListener(listener: EventCallback<CustomMessage>) {
        val logger = ImLoggerHolder.logger

        val observer = object : Observer<List<IMMessage>?> {
            override fun onEvent(messages: List<IMMessage>?) {
                messages?.let { items ->
                    items.forEach {
                        if (it.msgType != MsgTypeEnum.custom) {
                            logger.w(
                                tag,
                                "registerGlobalMessageListener :: observer(${hashCode()}) : only support custom msg, but got type ${it.msgType}"
                            )
                            return@forEach
                        }
                        handleCustomMessage(it) {
                            listener.onEvent(it)
                        }
                    }
                }
            }
        }
        messageObservers[listener] = observer
        logger.d(
            tag,
            "registerGlobalMessageListener :: observer = ${observer.hashCode()}"
        )

        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(observer, true)
    }

    override fun addStatusListener(listener: ImServiceEventListener<ImStatusCode>) {

        // Each SDK status is mapped through changeStatus, which also updates the shared statusCode
        // field, before it reaches the listener.
        val observer =
            Observer<StatusCode> { statusCode ->
                notifyStatusChange(listener, statusCode)
            }
        statusObservers[listener] = observer
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(observer, true)
    }

    private fun notifyStatusChange(
        listener: ImServiceEventListener<ImStatusCode>,
        status: StatusCode?
    ) {
        listener.onImServiceEvent(changeStatus(status), type)
    }

    /**
     * Copies roomId and extension unchanged and maps the reason through changeKickOutReason, which
     * also updates the shared chatRoomKickOutReason field.
     */
    private fun notifyKickOut(
        listener: ImServiceEventListener<ImChatRoomKickOutEvent>,
        kickOutEvent: ChatRoomKickOutEvent
    ) {
        val imChatRoomKickOutEvent = ImChatRoomKickOutEvent()
        imChatRoomKickOutEvent.reason = changeKickOutReason(kickOutEvent.reason)
        imChatRoomKickOutEvent.roomId = kickOutEvent.roomId
        imChatRoomKickOutEvent.extension = kickOutEvent.extension

        listener.onImServiceEvent(imChatRoomKickOutEvent, type)
    }

    private fun notifyChatRoomStatus(
        listener: EventListener<ImStatusInfo>,
        data: ChatRoomStatusChangeData?
    ) {
        // A null change event is dropped without notifying. Otherwise the room id goes into
        // message and the status mapped by changeStatus is assigned.
        data?.let { statusData ->
            val statusInfo = ImStatusInfo().apply {
                this.message = statusData.roomId
                statusCode = changeStatus(statusData.status)
            }
            listener.onEvent(statusInfo)
        }
    }

    /**
     * Recomputes storePath on every call but configures the SDK only on the first call. Example:
     * storagePath "/sdcard/app" gives FilePathUtils.join("/sdcard/app", "nim"), while a blank
     * storagePath gives an empty storePath. Later calls change storePath, which clearCache reads,
     * but the SDK keeps the options from the first call.
     */
    override fun disconnect() {
        val sdkStorageRootPath = config.storagePath.takeUnless { it.isBlank() }
        this@NimChatService.storePath = sdkStorageRootPath?.let {
            FilePathUtils.join(it, storageDirName)
        }.orEmpty()

        if (preInitDone.getAndSet(true)) return // only init once
        ImLoggerHolder.logger
            .d(tag, "preInit :: config = $config")
        // getContext() may already be null here. The options may also be null if buildSdkOptions
        // threw.
        NIMClient.config(getContext(), null, buildSdkOptions(config.appKey, storePath))
    }

    /**
     * Reads the live SDK status rather than the cached field. StatusCodeMapper does the mapping,
     * separately from changeStatus.
     */
    override fun getStatus2(): ImStatusCode {
        val statusCode = NIMClient.getStatus()
        return StatusCodeMapper.mapStatusCode(statusCode)
    }

    /**
     * A null or empty roomId is logged and ignored. Otherwise the SDK exit is requested without a
     * callback, so this method reports no outcome.
     */
    override fun exitChatRoom(roomId: String?) {
        val logger = ImLoggerHolder.logger
        if (roomId.isNullOrEmpty()) {
            logger.logWithFlag(
                tag,
                "exitChatRoom :: roomId not valid, roomId = $roomId",
                true
            )
            return
        }

        logger.logWithFlag(
            tag,
            "exitChatRoom :: exiting : roomId = $roomId",
            true
        )
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)

    }

    /**
     * Enters the room through enterChatRoomEx and reports through the callback. A null or empty
     * roomId fails at once with ImStatusCodes.netBroken. On success, a non-null result is
     * converted with toEnterChatRoomResult and delivered; a null result delivers nothing but is
     * still tracked as success. SDK failures pass their code on, and exceptions report code 0.
     */
    override fun loadChatRoom(roomId: String?, callback: Callback<ImSession>?) {

        val logger = ImLoggerHolder.logger
        try {
            if (roomId == null || roomId.isNullOrEmpty()) {
                logger.e(tag, "enterChatRoom :: roomId is null")
                callback?.onFailed(ImStatusCodes.netBroken)
            } else {
                NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(
                    EnterChatRoomData(roomId),
                    1
                )
                    .setCallback(
                        object : RequestCallback<EnterChatRoomResultData?> {
                            override fun onSuccess(param: EnterChatRoomResultData?) {
                                logger.v(tag, "enterChatRoom :: onSuccess")
                                param?.let {
                                    it.toEnterChatRoomResult().run {
                                        callback?.onSuccess(this)
                                    }
                                }
                                Analytics.getTracker().track("/core/im/enter_chat_room") {
                                    put("scene", type.toString())
                                    put("success", "true")
                                    put("roomId", roomId.toString())
                                }
                            }

                            override fun onFailed(code: Int) {
                                logger.v(tag, "enterChatRoom :: onFailed code=$code")
                                callback?.onFailed(code)
                                Analytics.getTracker().track("/core/im/enter_chat_room") {
                                    put("scene", type.toString())
                                    put("success", "false")
                                    put("msg", code.toString())
                                    put("roomId", roomId.toString())
                                }
                            }

                            override fun onException(exception: Throwable?) {
                                logger.v(tag, "enterChatRoom :: onException")
                                callback?.onFailed(0)
                                Analytics.getTracker().track("/core/im/enter_chat_room") {
                                    put("scene", type.toString())
                                    put("success", "false")
                                    put("msg", exception?.message.toString())
                                    put("roomId", roomId.toString())
                                }
                            }
                        })
            }
        } catch (e: Exception) {
            // Catches only errors thrown while starting the request. Failures that happen later
            // arrive through onFailed or onException instead.
            logger.logThrowable(tag, e, "enterChatRoom ::")
        }
    }

    /**
     * Runs only in the host package; outside it, it returns without calling the callback.
     * Credentials come from AccountManager. The SDK login runs on a ThreadUtils worker, so the
     * callback fires later from the SDK's RequestCallback.
     */
    override fun login(
        needCheckIdAndToken: Boolean,
        autoLogin: Boolean,
        callback: Callback<ImLoginBean>?
    ) {
        val logger = ImLoggerHolder.logger

        if (!AppUtils.isHostPackage(getContext())) {
            logger.logWithFlag(
                tag,
                "login :: not in MainProcess, skipped",
                true
            )
            return
        }

        val id = AccountManager.uid
        val imToken = AccountManager.getRepository().getCredential()?.imToken.orEmpty()

        val appKey = config.appKey

        // With needCheckIdAndToken false, an SDK already LOGINED or LOGINING reports success at
        // once with the current id, token and app key, and skips the SDK call. With true, login
        // always goes on to validation.
        if (!needCheckIdAndToken && (NIMClient.getStatus() == StatusCode.LOGINED ||
                    NIMClient.getStatus() == StatusCode.LOGINING)
        ) {
            callback?.onSuccess(
                ImLoginBean(
                    id,
                    imToken,
                    appKey
                )
            )
            logger.logWithFlag(
                tag,
                "login :: already login, skipped",
                true
            )
            return
        }

        // the IM token is a credential, so logs only tell whether one is present
        val maskedToken = if (imToken.isEmpty()) "" else "***"

        // Any blank value fails with ImStatusCodes.pwdError before the SDK is called. The log
        // shows the app key and id but only the masked token.
        if (appKey.isBlank() || id.isBlank() || imToken.isBlank()) {
            logger.logWithFlag(
                tag,
                "login :: parameter is not valid : apiKey = ${config.appKey} id = $id, token = $maskedToken",
                true
            )
            callback?.onFailed(ImStatusCodes.pwdError)
            return
        }

        logger.logWithFlag(
            tag,
            "login :: perform nim login : appKey = $appKey, id = $id, token = $maskedToken",
            true
        )
        try {
            ThreadUtils.execute {
                NIMClient.getService(AuthService::class.java)
                    .login(LoginInfo(id, imToken, appKey))
                    .setCallback(object : RequestCallback<LoginInfo?> {
                        override fun onSuccess(param: LoginInfo?) {
                            callback?.onSuccess(ImLoginBean(id, imToken, appKey))
                            logger.i(
                                tag,
                                "login :: onSuccess"
                            )
                            // Tracked events carry maskedToken, not imToken.
                            Analytics.getTracker().track("/core/im/login") {
                                put("scene", type.toString())
                                put("success", "true")
                                put("code", "0")
                                put("id", id)
                                put("token", maskedToken)
                            }
                        }

                        override fun onFailed(code: Int) {
                            callback?.onFailed(code)
                            logger.e(
                                tag,
                                "login :: onFailed : code = $code"
                            )
                            Analytics.getTracker().track("/core/im/login") {
                                put("scene", type.toString())
                                put("success", "false")
                                put("code", code.toString())
                                put("id", id)
                                put("token", maskedToken)
                            }
                        }

                        override fun onException(exception: Throwable) {
                            callback?.onException(exception)
                            logger.logThrowable(
                                tag,
                                exception,
                                "login :: onException"
                            )
                            Analytics.getTracker().track("/core/im/login") {
                                put("scene", type.toString())
                                put("success", "false")
                                put("code", "1")
                                put("msg", exception?.message.toString())
                                put("id", id)
                                put("token", maskedToken)
                            }
                        }
                    })
            }

        } catch (e: Exception) {
            // Covers only handing the task to ThreadUtils. Exceptions inside the task or its
            // callbacks are not caught here.
            e.printStackTrace()
            logger.logThrowable(tag, e, "login :: exp = ${e.message}")
            e.message
        }
    }

    /**
     * The SDK logout runs only in the host package and when isLoggedIn(false) holds, so a LOGINING
     * status also triggers it. Observers are removed in every case, including when the logout is
     * skipped.
     */
    override fun logout() {
        val logger = ImLoggerHolder.logger
        logger.logWithFlag(tag, "logout ::", true)
        if (!AppUtils.isHostPackage(getContext()) || !isLoggedIn(false)) {
            logger.logWithFlag(
                tag,
                "logout :: not in main process or not login, skipped",
                true
            )
        } else {
            logger.logWithFlag(
                tag,
                "logout :: perform nim logout",
                true
            )
            NIMClient.getService(AuthService::class.java).logout()
        }

        removeAllObservers()
    }


    /**
     * Maps the SDK kick-out reason by writing the chatRoomKickOutReason field and returning it. A
     * reason not listed leaves the field as it was, so the result is whatever the previous call
     * produced, or UNKNOWN if there was none.
     */
    fun changeKickOutReason(chatRoomKickOutReason: ChatRoomKickOutEvent.ChatRoomKickOutReason): ImChatRoomKickOutEvent.ImChatRoomKickOutReason {
        val logger = ImLoggerHolder.logger
        logger.i(
            tag,
            "changeKickOutStatus:: chatRoomKickOutReason = $chatRoomKickOutReason"
        )
        when (chatRoomKickOutReason) {
            ChatRoomKickOutEvent.ChatRoomKickOutReason.UNKNOWN -> {
                this.chatRoomKickOutReason = ImChatRoomKickOutEvent.ImChatRoomKickOutReason.UNKNOWN
            }
            ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID -> {
                this.chatRoomKickOutReason =
                    ImChatRoomKickOutEvent.ImChatRoomKickOutReason.CHAT_ROOM_INVALID
            }
            ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER -> {
                this.chatRoomKickOutReason =
                    ImChatRoomKickOutEvent.ImChatRoomKickOutReason.KICK_OUT_BY_MANAGER
            }
            ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN -> {
                this.chatRoomKickOutReason =
                    ImChatRoomKickOutEvent.ImChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN
            }
            ChatRoomKickOutEvent.ChatRoomKickOutReason.ILLEGAL_STAT -> {
                this.chatRoomKickOutReason = ImChatRoomKickOutEvent.ImChatRoomKickOutReason.ILLEGAL_STAT
            }
            ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED -> {
                this.chatRoomKickOutReason =
                    ImChatRoomKickOutEvent.ImChatRoomKickOutReason.BE_BLACKLISTED
            }
            else -> {
            }
        }
        return this.chatRoomKickOutReason
    }

    /**
     * Maps the SDK status into the shared statusCode field and returns it. Null, or any code not
     * listed, is logged as an error and becomes INVALID, so every call overwrites the field.
     */
    fun changeStatus(status: StatusCode?): ImStatusCode {
        val logger = ImLoggerHolder.logger
        logger.v(
            tag,
            "changeStatus:: statusCode = $status"
        )
        when (status) {
            StatusCode.NET_BROKEN -> {
                statusCode = ImStatusCode.NET_BROKEN
            }
            StatusCode.FORBIDDEN -> {
                statusCode = ImStatusCode.FORBIDDEN
            }
            StatusCode.LOGINING -> {
                statusCode = ImStatusCode.LOGINING
            }
            StatusCode.CONNECTING -> {
                statusCode = ImStatusCode.CONNECTING
            }
            StatusCode.LOGINED -> {
                statusCode = ImStatusCode.LOGINED
            }
            StatusCode.KICKOUT -> {
                statusCode = ImStatusCode.KICKOUT
            }
            StatusCode.UNLOGIN -> {
                statusCode = ImStatusCode.UNLOGIN
            }
            StatusCode.KICK_BY_OTHER_CLIENT -> {
                statusCode = ImStatusCode.KICK_BY_OTHER_CLIENT
            }
            else -> {
                logger.e(
                    tag,
                    "changeStatus:: statusCode is null or other state = $status"
                )
                statusCode = ImStatusCode.INVALID
            }
        }
        return statusCode
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeRoomListener(listener: EventCallback<ImMessage>) {
        val observer = messageObservers[listener] as? Observer<List<ChatRoomMessage>>
        observer?.let {
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeReceiveMessage(it, false)
        }

        messageObservers.remove(listener)
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeStatusListener(listener: ImServiceEventListener<ImStatusCode>) {
        val observer =
            statusObservers[listener] as? Observer<StatusCode>
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(observer, false)

        statusObservers.remove(listener)
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeMessageListener(listener: EventCallback<CustomMessage>) {
        val logger = ImLoggerHolder.logger
        val observer = messageObservers[listener] as? Observer<List<IMMessage>?>
        observer?.let {
            logger.d(
                tag,
                "unRegisterGlobalMessageListener :: observer = ${it.hashCode()}"
            )
            NIMClient.getService(MsgServiceObserve::class.java)
                .observeReceiveMessage(it, false)
        }

        messageObservers.remove(listener)
    }

    /**
     * Each chat-room connection change goes through notifyChatRoomStatus, which drops null events.
     * Adding the same listener again replaces the entry without unregistering the earlier
     * observer.
     */
    override fun addConnectionListener(listener: EventListener<ImStatusInfo>) {
        val observer = object : Observer<ChatRoomStatusChangeData> {
            override fun onEvent(data: ChatRoomStatusChangeData?) {
                notifyChatRoomStatus(listener, data)
            }
        }
        chatRoomStatusObservers[listener] = observer
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            .observeOnlineStatus(observer, true)
    }
}
