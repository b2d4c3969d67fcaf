/*
 * Implements DiamondRepo over ProductApi: each method awaits one server call and turns the
 * response into a result type, replacing null text fields with empty strings. The methods share no
 * state besides the log tag, so they can be called in any order. Failure handling differs per
 * method, giving Idle, null, Error or false.
 */
package app.repo

import repo2.ProductApi
import app.live.model.AgentMember
import app.live.model.DiamondBean
import app.live.model.PayResult
import app.live.model.ProductResult
import app.live.model.SkuInfo
import app.live.model.WithDrawBean
import app.live.model.WithDrawResult
import app.live.model.WithdrawAgentBean
import app.product.PurchaseLoggerProvider
import com.pelvinix.jalralio.products.repo.bean.ExchangeGoldRequest

class DiamondRepoImpl(
    private val serverDataSource: ProductApi
) : DiamondRepo {
    private val tag = DiamondRepoImpl::class.java.simpleName

    override suspend fun getWithDrawState(): WithDrawResult {
        val resp = serverDataSource.getWithdrawInfo().await()
        PurchaseLoggerProvider.logger.v(tag, "getWithDrawState :: resp = $resp")
        if (resp?.isSuccess == true) {
            val net = resp.data
            // Loaded needs both a successful response and is_open true; a failure, null data or a
            // closed flag all fall through to Idle, so callers can't tell these cases apart.
            if (net?.is_open == true) {
                return WithDrawResult.Loaded(
                    WithDrawBean(
                        title = net.exchange_title ?: "",
                        withDrawRate = net.exchange_info ?: "",
                        withDrawDesc = net.tip ?: "",
                        isHost = net.is_host
                    )
                )
            }
        }
        return WithDrawResult.Idle
    }

    override suspend fun getWithdrawAgentList(): WithdrawAgentBean? {
        val resp = serverDataSource.getMatchmakerWithdrawPage().await()
        // Unlike the other methods this checks no success flag: any non-null response with
        // non-null data is mapped, and only a missing response or missing data returns null.
        if (resp != null) {
            val net = resp.data
            if (net != null) {
                return WithdrawAgentBean(
                    title = net.title ?: "",
                    content = net.content ?: "",
                    desc = net.desc ?: "",
                    agentList = net.agent_list?.map { AgentMember(
                        it.id ?: "",
                        it.nickname ?: "",
                        it.avatar_url ?: "",
                        it.age,
                        it.sex,
                        it.nation_flag ?: "",
                        it.intro ?: "",
                        true
                    )
                    } ?: listOf()
                )
            }
        }
        return null
    }

    override suspend fun exchangeDiamonds(diamond: DiamondBean): PayResult {
        val resp = serverDataSource.exchangeGold(ExchangeGoldRequest(diamond.id)).await()
        // Success maps to PayResult.Empty, which carries no data; failure keeps the server message
        // or an empty string.
        return if (resp?.isSuccess == true) {
            PayResult.Empty
        } else PayResult.Error(
            message = resp?.message ?: ""
        )
    }

    override suspend fun acceptInvite(inviteId: String): Boolean {
        val resp = serverDataSource.sendAutoApprovePromoteInvite(inviteId).await()
        // A null response and an unsuccessful one both give false.
        return resp?.isSuccess == true
    }

    override suspend fun getDiamonds(): ProductResult {
        val resp = serverDataSource.getProductList(null, "exchange").await()
        if (resp?.component1() == true) {
            val data = resp.component2()
            // A successful response with an empty or null product list is reported as an Error,
            // using the response message, or an empty string when the response is null.
            if (data?.products?.isNotEmpty() == true) {
                return ProductResult.Loaded(data.products.map {
                    DiamondBean(it.id ?: "", it.name ?: "", it.price ?: "", SkuInfo(it.sku_type, it.sku_count))
                })
            }
        }
        return ProductResult.Error(
            message = resp?.message ?: ""
        )
    }
}
