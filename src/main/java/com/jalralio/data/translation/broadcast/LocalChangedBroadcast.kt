/*
 * Reacts only to ACTION_LOCALE_CHANGED: logs the current configuration locale, then calls reset
 * and updateTranslation on TranslateManager's service, in that order; other intents, or a null
 * intent, do nothing.
 */
package com.jalralio.data.translation.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import translate.TranslateManager
import translate.LOGGER

/**
 * 语言变化广播
 */
class LocalChangedBroadcast : BroadcastReceiver() {
    private val tag = LocalChangedBroadcast::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            // A null context with this action throws here.
            val currentLocale = context!!.resources.configuration.locale
            LOGGER.v(tag, "onReceive :: currentLocale = $currentLocale")

            //数据管理
            TranslateManager.getService().reset()
            TranslateManager.getService().updateTranslation()
        }
    }

}
