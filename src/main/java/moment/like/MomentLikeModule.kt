/*
 * Koin module that binds ShareRepo to a new ShareRepoImpl on each lookup and provides
 * PostShareViewModel.
 */
package moment.like

import moment.share.ShareRepo
import moment.share.ShareRepoImpl
import viewmodel4.PostShareViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val momentModule = module {

    factory<ShareRepo> {
        ShareRepoImpl()
    }

    viewModel {
        PostShareViewModel(get())
    }
}
