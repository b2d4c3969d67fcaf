package di.module

import api.AddFriendApi
import com.obrovan.base.network.legacy.ApiService
import datasource.AddFriendDataSource
import datasource.AddFriendDataSourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.AddFriendRepository
import repository.AddFriendRepositoryImpl
import viewmodel.AddFriendViewModel

val addFriendModule = module {
    // One API client is shared by everyone. The data source and repository are rebuilt on every
    // injection.
    single<AddFriendApi> {
        ApiService.getService(ApiService.ClientType.FULL, AddFriendApi::class.java)
    }
    factory<AddFriendDataSource> { AddFriendDataSourceImpl(get()) }
    factory<AddFriendRepository> { AddFriendRepositoryImpl(get()) }
    viewModel { AddFriendViewModel(get()) }
}
