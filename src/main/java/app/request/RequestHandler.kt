/*
 * Defines a handler that executes EffectRequest objects and reports their progress to one
 * listener, plus helpers that build the request from a receiver lambda before executing it.
 * playWithRequestConfig goes through RequestBuilder.create, which only builds and executes.
 * playWithCallbacks goes through buildWithListener, which first wraps optional per-event lambdas
 * from a ListenerConfig into a RequestListener and installs it with setListener, then executes.
 * The listener is therefore in place before execute is called.
 */
package app.request

import effect.BaseEffectRes
import effect.EffectRequest

interface RequestHandler {

    fun execute(request: EffectRequest)

    fun setListener(listener: RequestListener?)

    val isPlaying: Boolean

    fun playWithRequestConfig(config: EffectRequest.() -> Unit) {
        RequestBuilder.create(this, config)
    }

    fun playWithCallbacks(config: EffectRequest.() -> Unit, callbacks: (ListenerConfig.() -> Unit)?) {
        RequestBuilder.buildWithListener(this, config, callbacks)
    }

    fun cancel()


    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface RequestListener {
        fun onStart(request: EffectRequest, res: BaseEffectRes?) {}
        fun onError(error: Throwable, request: EffectRequest, res: BaseEffectRes?) {}
        fun onSuccess(request: EffectRequest, res: BaseEffectRes?) {}
        fun onFinish(request: EffectRequest, res: BaseEffectRes?) {
        }
    }

    /**
     * Collects optional lambdas for the four events; any left unset stays null, and the listener
     * built by buildWithListener then skips that event.
     */
    class ListenerConfig {

        private var endCallback: ((EffectRequest, BaseEffectRes?) -> Unit)? = null
        private var errorCallback: ((Throwable, EffectRequest, BaseEffectRes?) -> Unit)? = null
        private var successCallback: ((EffectRequest, BaseEffectRes?) -> Unit)? = null
        private var startCallback: ((EffectRequest, BaseEffectRes?) -> Unit)? = null


        fun getEndCallback() = endCallback

        fun getErrorCallback() = errorCallback

        fun getStartCallback() = startCallback

        fun getSuccessCallback() = successCallback

        fun setErrorCallback(init: (Throwable, EffectRequest, BaseEffectRes?) -> Unit) {
            this.errorCallback = init
        }

        fun setStartCallback(init: (EffectRequest, BaseEffectRes?) -> Unit) {
            this.startCallback = init
        }

        fun setSuccessCallback(init: (EffectRequest, BaseEffectRes?) -> Unit) {
            this.successCallback = init
        }

        fun setEndCallback(init: (EffectRequest, BaseEffectRes?) -> Unit) {
            this.endCallback = init
        }

    }

    /**
     * builder
     */
    object RequestBuilder {

        /**
         * 创建 request 请求
         */
        @JvmStatic
        fun create(handler: RequestHandler, init: EffectRequest.() -> Unit) {
            val req = EffectRequest().apply(init)
            handler.execute(req)
        }


        @JvmStatic
        fun buildWithListener(
            handler: RequestHandler,
            init: EffectRequest.() -> Unit,
            listenerInit: (ListenerConfig.() -> Unit)?
        ) {
            val req = EffectRequest().apply(init)
            // With null callbacks setListener is not called at all, not even with null.
            if (listenerInit != null) {
                // also runs the receiver lambda so its setters fill the callback fields; the
                // listener below reads those fields through the getters at each event, not at this
                // point.
                val config = ListenerConfig().also(listenerInit)
                handler.setListener(object : RequestListener {
                    override fun onStart(request: EffectRequest, res: BaseEffectRes?) {
                        val call = config.getStartCallback()
                        call?.invoke(request, res)
                    }

                    override fun onError(error: Throwable, request: EffectRequest, res: BaseEffectRes?) {
                        val call = config.getErrorCallback()
                        call?.invoke(error, request, res)
                    }

                    override fun onSuccess(request: EffectRequest, res: BaseEffectRes?) {
                        val call = config.getSuccessCallback()
                        call?.invoke(request, res)
                    }

                    override fun onFinish(request: EffectRequest, res: BaseEffectRes?) {
                        val call = config.getEndCallback()
                        call?.invoke(request, res)
                    }

                })
            }
            handler.execute(req)
        }

    }


}
