/*
 * Builds a Koin module for mic rewards. It holds a singleton MicRewardApi created through
 * ApiService and, inside liveModule, a MicRewardsRepo factory built from that API, PageCache and
 * LiveRoomRepository. It also registers a ViewModel that takes the repository, and each get must
 * resolve from a loaded module.
 */
package di.modules

import app.cache3.PageCache
import com.obrovan.base.network.legacy.ApiService
import app.evravo.ui.MicRewardsViewModel
import app.liveroom.LiveRoomRepository
import Vm.MicRewardApi
import Vm.MicRewardsRepo
import Vm.MicRewardsRepoImpl
import modules.liveModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** 定义Koin注册模块：包含MicRewardApi、MicRewardsRepo、MicRewardsViewModel的依赖注入配置 */
val module: Module = module {
    // 定义并注册麦位奖励API服务（单例）
    single<MicRewardApi> {
        ApiService.createService(ApiService.ClientType.FULL, MicRewardApi::class.java)
    }
    // 注册麦位奖励模块专属依赖
    liveModule {
        // 注册麦位奖励仓库（工厂模式：每次获取都创建新实例）
        factory<MicRewardsRepo> {
            MicRewardsRepoImpl(
                dataSource = get(MicRewardApi::class, null, null), // 注入API服务
                imDataSource = get(PageCache::class, null, null), // 注入页面缓存
                liveServerDataSource = get(LiveRoomRepository::class, null, null) // 注入直播间仓库
            )
        }
        // Koin resolves the repository only when the ViewModel is created, so a missing definition
        // fails then rather than at startup.
        viewModel {
            // 注入仓库，创建ViewModel
            MicRewardsViewModel(get(MicRewardsRepo::class, null, null)) // 注入仓库
        }
    }
}
