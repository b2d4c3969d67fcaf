package app.chat

import app.di.liveModule
import app.liveroom.repo2.ChatMsgApi
import app.liveroom.repo2.ChatMsgRepo
import app.liveroom.repo2.ChatMsgRepoImpl
import chat.medal.ChatMedalService
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.liveroom.repo.chatmsg.ChatMsgMedalRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The room chat in the room's scope: its API, the medal and message repositories and the chat's view model. */
val chatMsgModule = module {
    liveModule {
        factory { ApiService.createService(ChatMsgApi::class.java) }
        factory<ChatMedalService> { ChatMsgMedalRepoImpl(get(), get(), get()) }
        factory<ChatMsgRepo> { ChatMsgRepoImpl(get(), get(), get(), get(), get()) }
        viewModel { ChatMsgViewModel(get(), get()) }
    }
}
