/*
 * Defines a Koin module for live room share: each injection creates a new share API service and
 * repository, and the repository is passed into the share view model.
 */
package app.room.di

import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import room.share.api.LiveRoomShareRepo
import room.share.api.LiveRoomShareRepoImpl
import room.share.api.ShareApiService
import viewmodel2.LiveRoomShareViewModel

object MemberModule {
    val memberModule: Module = module {
        factory { ApiService.createService(ShareApiService::class.java) }
        factory<LiveRoomShareRepo> {
            LiveRoomShareRepoImpl(get())
        }
        viewModel {
            LiveRoomShareViewModel(get())
        }
    }
}
