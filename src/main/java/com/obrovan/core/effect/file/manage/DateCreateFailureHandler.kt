/*
 * Reports a failed download date creation to the optional callback, adding the throwable's message
 * to the text.
 */
package com.obrovan.core.effect.file.manage

class DateCreateFailureHandler(
        private val callback: ((Boolean?, String?, String?) -> Unit)?
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback?.invoke(false, "", "download date create failure, " + throwable.message)
    }
}
