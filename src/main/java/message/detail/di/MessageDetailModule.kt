/*
 * Registers the chat screen's Koin definitions. A MemberApiService factory feeds each repository,
 * and each repository is bound to the interface its view model asks for. Koin resolves every get()
 * by the requested type. The gold-bean transfer view model also takes its order id as a creation
 * parameter.
 */
package message.detail.di

import com.obrovan.base.network.legacy.ApiService
import message.detail.repo.MemberRepo
import message.detail.repo.ConversationMsgRepo
import message.detail.repo.GoldBeanTransferInfoRepo
import message.detail.repo.GoldBeanTransferInfoRepoImpl
import message.detail.repo.MessageBottomRepoImp
import message.detail.repo.MessageListRepoImp
import message.detail.repo.MessageRepo
import message.detail.repo.MessageRepoImp
import message.detail.repo.MessageTopRepoImp
import message.detail.repo.RoomRepo
import message.detail.viewmodel.MessageBottomViewModel
import message.detail.viewmodel.MessageCpSeatViewModel
import message.detail.viewmodel.MessageListViewModel
import message.detail.viewmodel.MessageTopViewModel
import message.detail.viewmodel.MessageViewModel
import messagedata.ConversationDataSourceImpl
import messagedata.MemberApiService
import messagedata.MemberRemoteSourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.GoldBeanTransferViewModel

/**
 * The chat screen's view models and their repositories (the chat header's pin and AI-reply switch, the message list, the input bar, a gold-bean transfer order, the friend seat).
 */
val messageDetailModule = module {
    // As a factory, this creates a new service for each injection rather than sharing one
    // instance.
    factory { ApiService.createService(MemberApiService::class.java) }
    factory<RoomRepo> { MessageTopRepoImp(get()) }
    viewModel { MessageTopViewModel(get()) }
    // Pairs the remote source over the API service with a new ConversationDataSourceImpl, and the
    // list repository below gets its own separate instance.
    factory<MemberRepo> { MessageRepoImp(MemberRemoteSourceImpl(get()), ConversationDataSourceImpl()) }
    factory<MessageRepo> { MessageListRepoImp(get(), ConversationDataSourceImpl()) }
    factory<ConversationMsgRepo> { MessageBottomRepoImp(get()) }
    viewModel { MessageViewModel(get()) }
    // The three get() calls are matched to the constructor's parameter types, so each type must
    // have a definition in a loaded module.
    viewModel { MessageListViewModel(get(), get(), get()) }
    viewModel { MessageBottomViewModel(get(), get(), get()) }
    factory<GoldBeanTransferInfoRepo> { GoldBeanTransferInfoRepoImpl(get()) }
    // Callers must pass the Int order id as a Koin parameter.
    viewModel { (orderId: Int) -> GoldBeanTransferViewModel(orderId, get()) }
    // This view model receives the API service directly, without a repository.
    viewModel { MessageCpSeatViewModel(get()) }
}
