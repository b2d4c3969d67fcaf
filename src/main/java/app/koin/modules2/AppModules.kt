/*
 * Koin module for the conversation feature that builds the message API, the local and remote data
 * sources, a repository built from two resolved dependencies, and the view model.
 */
package app.koin.modules2

import app.conversation.datasource.ConversationDataSource
import app.conversation.datasource.ConversationRemoteSource
import app.conversation.datasource.ConversationRepository
import app.conversation.datasource.MessageApi
import app.conversation.datasource.ServerDataSourceImp
import app.conversation.viewmodel.ConversationViewModel
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // This is a factory, so each resolution creates a new service through ApiService.
    factory<MessageApi> {
        ApiService.createService(MessageApi::class.java)
    }

    factory<ConversationDataSource> { ConversationRepository() }
    factory<ConversationRemoteSource> { ServerDataSourceImp(get()) }

    // Koin resolves both constructor arguments by their parameter types.
    factory<chat.conversation.repo.ConversationRepo> { chat.conversation.repo.ConversationRepoImp(get(), get()) }

    viewModel { ConversationViewModel(get()) }
}
