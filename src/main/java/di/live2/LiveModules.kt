/*
 * Koin module that wires the live room's API services, repositories, data sources and view models.
 * Definitions inside the liveModule block sit apart from the top-level ones. Each factory creates
 * a new instance every time it is resolved.
 */
package di.live2

import com.obrovan.base.network.legacy.ApiService
import koinext.liveModule
import live.api2.AutoMicApi
import lanrarel.LanraRelApi
import lanrarel.LanraRelDatasource
import lanrarel.LanraRelDatasourceImpl
import liveroom.OperateViewModel
import liveroom.RoomViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.liveroom.repo.RoomRepository
import app.liveroom.repo.RoomRepoImpl
import live.signin.repo.SignInRepository
import live.signin.repo.SignInRepositoryImpl

val liveModule = module {
    // definitions registered under the live module's scope qualifier
    liveModule {
        factory {
            ApiService.createService(AutoMicApi::class.java)
        }

        factory<RoomRepository> {
            // Both get() arguments are resolved by type when the repository is created; a type
            // with no visible definition fails at that point.
            RoomRepoImpl(get(), get())
        }

        viewModel {
            RoomViewModel(get())
        }
    }

    factory {
        ApiService.createService(LanraRelApi::class.java)
    }

    factory<LanraRelDatasource> {
        LanraRelDatasourceImpl(get())
    }

    factory<SignInRepository> {
        SignInRepositoryImpl(get())
    }

    viewModel {
        OperateViewModel(get())
    }
}
