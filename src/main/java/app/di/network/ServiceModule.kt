package app.di.network

import Ep.ChallengeApi
import Ep.ChallengeRepo
import Ep.LiveH5ContainerRepoImpl
import com.obrovan.base.network.legacy.ApiService
import viewmodel.LiveH5ContainerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * LiveH5Container Koin 模块定义
 *
 * 注册挑战 API 实例、Repo 和挑战页 ViewModel。
 */
object ServiceModule {
    // ViewModel 自身只依赖 Repo。
    val module: Module = module {
        // API 实例：通过 ApiService.createService() 创建
        factory<ChallengeApi> { ApiService.createService(ChallengeApi::class.java) }

        // Repository：封装 API 调用。
        factory<ChallengeRepo> { LiveH5ContainerRepoImpl(get()) }

        // ViewModel：三个字符串由调用方作为参数传入
        viewModel { (first: String, second: String, third: String) ->
            LiveH5ContainerViewModel(first, second, third, get())
        }
    }
}
