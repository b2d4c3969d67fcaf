/*
 * Logs the failure message when creating batch tasks fails and does nothing else.
 */
package com.obrovan.core.effect.file.manage

object BatchFailureHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        GiftFilesManageSystem.log("create batch tasks failed，" + throwable.message)
    }
}
