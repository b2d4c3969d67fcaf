/*
 * Declares Koin bindings: each request for PostLikeListRepo builds a new PostLikeListRepoImpl, and
 * the like-list view model gets that repository injected through get().
 */
package app.di6

import app.moment.like.PostLikeListRepo
import app.moment.like.PostLikeListRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import postlike.PostLikeListViewModel

object DataModule {

    val module: Module = module {
        factory { PostLikeListRepoImpl() as PostLikeListRepo }

        viewModel { PostLikeListViewModel(repo = get()) }
    }
}
