/*
 * Registers Koin factories for following: the API from ApiService, MessageFollowRepoImp as
 * MessageFollowRepo, and MessageFollowViewModel, each built anew per request.
 */
package message.follow

import com.obrovan.base.network.legacy.ApiService
import message.follow.viewmodel.MessageFollowViewModel
import message.follow2.MessageFollowApi
import message.follow2.MessageFollowRepo
import message.follow2.MessageFollowRepoImp
import org.koin.dsl.module

/**
 * 关注相关koin依赖注入配置
 */
val followModule = module {
    factory { ApiService.createService(MessageFollowApi::class.java) }
    factory<MessageFollowRepo> { MessageFollowRepoImp(get()) }
    factory {
        MessageFollowViewModel(get())
    }
}
