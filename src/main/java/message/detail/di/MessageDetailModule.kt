package message.detail.di

import com.obrovan.base.network.legacy.ApiService
import message.detail.repo.MessageTopRepoImp
import message.detail.repo.RoomRepo
import message.detail.viewmodel.MessageTopViewModel
import messagedata.MemberApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The chat screen's view models and their repositories (the chat header's pin and AI-reply switch).
 */
val messageDetailModule = module {
    factory { ApiService.createService(MemberApiService::class.java) }
    factory<RoomRepo> { MessageTopRepoImp(get()) }
    viewModel { MessageTopViewModel(get()) }
}
