/*
 * Registers a Koin module in which every GiftProvider request builds a new GiftPlayRepoImpl over
 * the graph's PageCache, and GiftViewModel receives that provider.
 */
package app.di7

import app.cache3.PageCache
import com.obrovan.gift_play.giftplay.repo.GiftPlayRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import gift2.GiftProvider
import viewmodel.GiftViewModel

val module: Module = module {
    factory<GiftProvider> {
        GiftPlayRepoImpl(get<PageCache>())
    }

    viewModel<GiftViewModel> {
        GiftViewModel(get<GiftProvider>())
    }
}
