/*
 * Declares a cancellable loader for an effect resource that reports start, error, success and
 * finish to one listener.
 */
package app.request

import effect.BaseEffectRes

/**
 * 发送加载请求
 */
interface LoadHandler<T : BaseEffectRes> {

    /**
     * 取消
     */
    fun cancel()

    fun setListener(listener: LoadListener)


    interface LoadListener {
        fun onStart(res: BaseEffectRes)
        fun onError(error:Throwable,res: BaseEffectRes)
        fun onSuccess(res: BaseEffectRes)
        fun onFinish(res: BaseEffectRes)
    }

}
