package core

import app.member.repo2.CashOutRepoImp
import app.member.repo2.ImDataRepoImpl
import app.member.repo2.ImDataSource
import app.member.repo2.MineServiceImp

/**
 * Hands out the Mine side's IM events (cash-out pop-ups, gold bean order changes); the signed-in session
 * ([app.module4.AccountSessionListener]) logs it in and out.
 */
object RedPacketSendApi {
    private val mineService: ImDataSource by lazy {
        MineServiceImp(CashOutRepoImp(), ImDataRepoImpl())
    }

    fun getImDataSource(): ImDataSource? = mineService
}
