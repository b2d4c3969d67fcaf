/*
 * Registers Koin recipes for the API service, data source, repository and view model; each get()
 * asks Koin for the constructor argument by its type.
 */
package di.module

import auth2.AuthApi as AddFriendApi
import com.obrovan.base.network.legacy.ApiService
import login.datasource.LoginEmailDataSource as AddFriendDataSource
import login.datasource.LoginEmailDataSourceImpl as AddFriendDataSourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.conversation.ConversationRepo as AddFriendRepository
import app.conversation.ConversationRepoImpl as AddFriendRepositoryImpl
import app.login.email.LoginEmailViewModel as AddFriendViewModel

val addFriendModule = module {
    // single keeps one service for the whole Koin context, built with the FULL client type, while
    // each factory below builds a new instance on every request.
    single<AddFriendApi> {
        ApiService.createService(ApiService.ClientType.FULL, AddFriendApi::class.java)
    }
    factory<AddFriendDataSource> { AddFriendDataSourceImpl(get()) }
    factory<AddFriendRepository> { AddFriendRepositoryImpl(get()) }
    viewModel { AddFriendViewModel(get()) }
}
