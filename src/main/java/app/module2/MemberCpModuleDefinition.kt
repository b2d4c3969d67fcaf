/*
 * Fills a Koin module with bindings for an API service, a match-maker data source, a recommend
 * repository and four view models. Every with block adds to the same module. Each get() inside a
 * definition is resolved by type from the graph when the definition is created, so those types
 * must be bound somewhere Koin can see.
 */
package app.module2

import api.ApiService2
import com.obrovan.base.network.legacy.ApiService
import homerecommend.HomeRecommendRepo
import homerecommend.HomeRecommendRepoImpl
import im.matchmaker.MatchMakerApplyDataSourceImpl
import im.matchmaker.MatchMakerUpdateSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.friend.viewmodel.FriendFootViewModel
import app.friend.viewmodel.HomeCardViewModel
import app.friend.viewmodel.HomeRecommendViewModel
import app.friend.viewmodel.HomeViewModel

object MemberCpModuleDefinition {

    operator fun invoke(module: Module) {
        with(module) {
            // As a factory, this calls ApiService.createService again on every resolution instead
            // of reusing one instance.
            factory<ApiService2>(
            ) { ApiService.createService(ApiService2::class.java) }
        }

        with(module) {
            factory<MatchMakerUpdateSource>(
            ) { MatchMakerApplyDataSourceImpl() }
        }

        with(module) {
            factory<HomeRecommendRepo>(
            ) { HomeRecommendRepoImpl(get()) }
        }


        // The first two constructor arguments come from the caller's parameters
        with(module) {
            // The injecting caller must pass two parameters, in constructor order, and the third
            // argument is resolved from the graph.
            viewModel<HomeRecommendViewModel>(
            ) { parameters -> HomeRecommendViewModel(parameters[0], parameters[1], get()) }
        }

        with(module) {
            viewModel<HomeCardViewModel>(
            ) { HomeCardViewModel(get()) }
        }

        with(module) {
            viewModel<FriendFootViewModel>(
            ) { FriendFootViewModel(get()) }
        }



        with(module) {
            // Both constructor arguments are resolved by type from the graph.
            viewModel<HomeViewModel>(
            ) { HomeViewModel(get(), get()) }
        }

    }
}
