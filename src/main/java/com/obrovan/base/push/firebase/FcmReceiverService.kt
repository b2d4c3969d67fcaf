/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to PushDispatcher tagged as FCM. A
 * non-empty data payload is serialized to JSON and dispatched with the message id. A new
 * registration token is reported as the FCM client id. The create and destroy callbacks only write
 * log lines.
 */
package com.obrovan.base.push.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType
import com.obrovan.base.util.utils.JsonUtil
import logging.LogManager
import push2.PushDispatcher

 class FcmReceiverService: FirebaseMessagingService() {
    /**
     * TAG is an instance field, so each service instance computes the simple class name again;
     * every log line in this class uses it.
     */
    @JvmField
    val TAG = FcmReceiverService::class.java.simpleName

    override fun onCreate() {
        super.onCreate()
        LogManager.getLogger().i(TAG, "onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogManager.getLogger().i(TAG, "onDestroy()")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogManager.getLogger().d(TAG, "From: ${remoteMessage.from}")
        // When the data map is empty, the message is only logged by sender and is never passed on.
        if (remoteMessage.data.isNotEmpty()) {
            LogManager.getLogger().i(TAG, "Message data payload: " + remoteMessage.data)
            val json = JsonUtil.toJson(remoteMessage.data)
            // Hands the data payload to the push dispatcher as an FCM push.
            PushDispatcher
                .dispatchReceivedPush(PushServiceType.FCM, PushData.create(json,remoteMessage.messageId,null))
        }
    }
  
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogManager.getLogger().i(TAG, "onNewToken:: token=$token")
        // The token is passed on unchanged, with the literal "FmcReceiverService" as the third
        // argument.
        PushDispatcher.onClientIdReceived(PushServiceType.FCM, token, "FmcReceiverService")
    }
}
