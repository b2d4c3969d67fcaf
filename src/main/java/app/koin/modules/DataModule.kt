package app.koin.modules

import repo2.ConsumeRecordApi
import repo2.PayDataSource
import repo2.PayDataSourceImpl
import repo2.ProductApi
import app.repo.ConsumeRecordRepo
import app.repo.ConsumeRecordRepoImpl
import app.repo.DiamondRepo
import app.repo.DiamondRepoImpl
import app.repo.InviteRepo
import app.repo.ProductRepoImpl
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType
import com.obrovan.base.network.legacy.ApiService
import exchange.ExchangeDiamondsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import payment.PurchaseGoldViewModel
import records.ConsumeRecordViewModel

/**
 * 关于数据层
 */
val dataModule = module {
    // 注册 一个全局的 金币充值 的数据协议
    factory<InviteRepo> { ProductRepoImpl(ApiService.createService(ProductApi::class.java),get()) }
    // 注册 一个全局的 粮票兑换 的数据协议
    factory<PayDataSource> { PayDataSourceImpl() }
    // 购买钻石
    factory<DiamondRepo> { DiamondRepoImpl(ApiService.createService(ProductApi::class.java)) }
    // 消费记录
    factory<ConsumeRecordRepo> { ConsumeRecordRepoImpl(ApiService.createService(ConsumeRecordApi::class.java)) }
    // 消费记录 VM
    viewModel { parameters ->
        ConsumeRecordViewModel(parameters.get<ConsumeDataType>(0), parameters.get<Int>(1), get())
    }
    // 购买金币的 VM 模型( 获取耗资 充值后的交互 等)
    viewModel { parameters ->
        PurchaseGoldViewModel(parameters.get<String>(0), parameters.get<String>(1), get(), get())
    }
    // 钻石 兑换 VM 模型( 获取耗资 充值后的交互 等)
    viewModel { ExchangeDiamondsViewModel(get(),get()) }
}
