package liveviewmodel

import app.fragment.liveModule
import app.module3.AudioMicViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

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
}
