/*
 * Koin module that builds the rank API service, wraps it in the rank repository, and creates the
 * post-rank view model.
 */
package app.di.module

import app.log.PostRankViewModel
import app.rank.PostRankInfoRepo
import app.rank.PostRankInfoRepoImpl
import app.rank.RankApi
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ModuleHolder = module {
    factory<RankApi> { ApiService.createService(RankApi::class.java) }
    factory<PostRankInfoRepo> { PostRankInfoRepoImpl(get()) }
    // Callers must pass a String as the first parameter when requesting this view model.
    viewModel { parameters -> PostRankViewModel(parameters.get<String>(0), get()) }
}
