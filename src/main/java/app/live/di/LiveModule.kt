/*
 * Registers the room input chain with Koin so that each layer is built from the one below it: the
 * API feeds the data source, the data source feeds the repository, and the repository feeds the
 * view model.
 */
package app.live.di

import app.di.liveModule
import app.live.input.RoomInputApi
import app.live.input.RoomInputDataSource
import app.live.input.RoomInputDataSourceImpl
import app.liveroom.input.RoomInputViewModel
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import room.input.repo.RoomInputRepo
import room.input.repo.RoomInputRepoImpl

/**
 * 房间输入区域相关的 DI 配置
 */
val roomInputModule = module {
    liveModule {
        // RoomInputApi：通过 ApiService 创建
        factory<RoomInputApi> {
            ApiService.createService(RoomInputApi::class.java)
        }
        factory<RoomInputDataSource> {
            RoomInputDataSourceImpl(
                mInputApi = get()
            )
        }
        // Each get() is resolved by its parameter type, so a type with no binding in the graph
        // fails only when this factory first runs.
        factory<RoomInputRepo> {
            RoomInputRepoImpl(
                mRoomRepo = get(),
                mImDataSource = get(),
                mInputDataSource = get(),
                serverDataSource = get()
            )
        }
        viewModel {
            RoomInputViewModel(
                inputRepo = get(),
                controlMsgRepo = get()
            )
        }
    }
}
