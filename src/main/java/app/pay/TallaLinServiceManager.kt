/*
 * Builds one PayManager per supported BasePayEnum value through TallaLinService.createPay, then
 * routes payment, resume, release and listener calls to those managers. initialize applies the
 * caller's block to the shared ShareInfo config, rebuilds payMap for GOOGLE and CUSTOM, and hands
 * every manager the config and a forwarding product listener through dispatchInit. pay looks up
 * the manager for the requested type and starts the purchase. Providers must be registered with
 * TallaLinService before initialize, because a failed createPay only logs and leaves that type out
 * of payMap.
 */
package app.pay

import android.app.Activity
import android.content.Context
import app.callbacks.EventListener
import app.callbacks.PaymentCallback
import app.callbacks.ProductListener
import app.pay2.PayManager
import app.share2.ShareInfo
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.bean.BaseProductInfo
import live.facade.ZalveLiaFacade
import live.facade.LiveRoomFacade
import java.util.concurrent.ConcurrentHashMap

object TallaLinServiceManager {
    @JvmField
    val tag: String = TallaLinServiceManager::class.java.simpleName
    @JvmField
    val payMap: MutableMap<BasePayEnum, PayManager> = ConcurrentHashMap()
    @JvmField
    val config: ShareInfo = ShareInfo()

    @JvmField
    var logCallBack:EventListener? = null

    @JvmField
    var initialized = false

    @JvmStatic
    fun initialize(
        context: Context,
        callBack: ProductListener,
        block: ShareInfo.() -> Unit
    ) {
        // The left side reads the old title before getConfig applies block, so this compares the
        // old and new titles; on a match the managers are reinitialized with enabled false instead
        // of being rebuilt. block runs more than once per call, so it should only assign fields.
        if (initialized && config.title == getConfig(block).title) {
            getConfig(block)
            dispatchInit(context, callBack,false)
            return
        }
        initialized = true
        PayLog.logger.i(tag, "initialize scene=${getConfig(block).title}")
        getConfig(block)
        // Existing managers are released before payMap is refilled, so no stale manager survives a
        // rebuild.
        release2()
        payMap.clear()
        BasePayEnum.values().map {
            if (it.name == BasePayEnum.GOOGLE.name) {
                PayLog.logger.i(tag, "put Google  pay success")
                try {
                    // An exception here, such as no registered provider, skips GOOGLE only; CUSTOM
                    // is still attempted.
                    val pay = TallaLinService.createPay(LiveRoomFacade::class.java)
                    payMap[it] = pay
                } catch (e: Exception) {
                    e.message
                    PayLog.logger.e(tag, "put Google  pay error${e.message}")
                }

            } else if (it.name == BasePayEnum.CUSTOM.name) {
                PayLog.logger.i(tag, "put Custom  pay success")
                try {
                    val pay = TallaLinService.createPay(ZalveLiaFacade::class.java)
                    payMap[it] = pay
                } catch (e: Exception) {
                    e.message
                    PayLog.logger.e(tag, "put Custom pay error${e.message}")
                }

            }
        }
        dispatchInit(context, callBack,true)
    }

    @JvmStatic
    fun release2() {
        // initialized and logCallBack are reset inside the loop, so with an empty payMap they keep
        // their values, and the log line below depends on that.
        payMap.entries.forEach { it.value.release()
            initialized = false
            logCallBack = null
        }
        if (!initialized){
            PayLog.logger.i(tag, "release scene=${config.title}")
        }
        payMap.clear()

    }

    @JvmStatic
    fun onResume2() {
        payMap.entries.forEach { it.value.onResume() }
    }

    @JvmStatic
    fun <T : BaseProductInfo> pay(
        activity: Activity,
        type: BasePayEnum,
        info: T?,
        tallaLinCallBack: PaymentCallback
    ): Boolean {
        // Types are matched by name; any value other than GOOGLE or CUSTOM returns false without
        // logging.
        if (type.name == BasePayEnum.GOOGLE.name) {
            PayLog.logger.i(tag, "Google  pay ${payMap[type]}")
            payMap[type]?.let {
                it.startPay(activity, info, tallaLinCallBack)
                return true
            } ?: run {
                PayLog.logger.i(tag, "Google  pay not Support")
            }
            return false
        } else if (type.name == BasePayEnum.CUSTOM.name) {
            PayLog.logger.i(tag, "Custom  pay ${payMap[type]}")
            payMap[type]?.let {
                it.startPay(activity, info, tallaLinCallBack)
                return true
            } ?: run {
                PayLog.logger.i(tag, "Custom  pay not Support")
            }
        }
        return false
    }

    class ForwardingCallBack(
        private val callBack: ProductListener,
    ) : ProductListener {
        override fun <T : BaseProductInfo?> onProductsLoaded(
            success: Boolean,
            products: Map<String, T>?
        ) {
            callBack.onProductsLoaded(success, products)
        }
    }

    // 过滤掉空值参数后再转发事件
    class FilteredEventLogger (
        private val callBack: EventListener,
    ) : EventListener {

        /**
         * Example: params {a=1, b=} reach the wrapped listener as {a=1}.
         */
        override fun onEvent(event: String, params: Map<String, String>) {
            super.onEvent(event, params)
            callBack.onEvent(event, params.filterValues { it.isNotEmpty() }.toMap())
        }
    }

    fun dispatchInit(context: Context,callBack: ProductListener,enable:Boolean) {
        // This is true after a full rebuild and false when initialize found the same title.
        config.enabled = enable
        payMap.entries.forEach { it.value.initPay(context, config, ForwardingCallBack(callBack)) }
    }

    /**
     * This mutates and returns the single shared config object, so every manager sees the same
     * instance.
     */
    fun getConfig(block: ShareInfo.() -> Unit) = config.apply(block)

    fun setLogCallBack(callBack: EventListener) {
        this.logCallBack = callBack
        // Only managers already in payMap get the listener, so call this after initialize;
        // managers built by a later initialize are not given it here.
        payMap.entries.forEach { it.value.setListener(FilteredEventLogger(callBack)) }
    }
}
