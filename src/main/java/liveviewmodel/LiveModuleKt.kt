package liveviewmodel

import app.fragment.liveModule
import app.module3.AudioMicViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import relation.line.MiraTorRepository
import relation.line.MiraTorRepositoryImpl
import mirator.MiraTorServerDataSource
import datasource.MiraTorDataSource

val liveModule: Module = module {
    liveModule {
        viewModel {
            // The three get() calls resolve from Koin on creation, so each dependency must be
            // declared in a loaded module.
            AudioMicViewModel(
                controlMsgRepo = get(),
                miraTorRepository = get(),
                giftProvider = get(),
                roomRepo = get()
            )
        }
    }

    // The seat row's relation lines, over the room's relation-line source.
    factory<MiraTorRepository> { MiraTorRepositoryImpl(get()) }
    factory<mirator.MiraTorRepository> { mirator.MiraTorRepositoryImpl(MiraTorServerDataSource(), MiraTorDataSource()) }
}
