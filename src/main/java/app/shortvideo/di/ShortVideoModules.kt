package app.shortvideo.di

import app.di.KoinModule
import app.shortvideo.PostShortVideoViewModel
import com.obrovan.base.network.legacy.ApiService
import moment.shorts.MomentApi
import moment.shorts.ShortVideoRepo
import moment.shorts.ShortVideoRepoImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The short-video feed: its repository over the shorts MomentApi and its view model. */
object ShortVideoModules {
    fun create(): KoinModule = module {
        factory<ShortVideoRepo> { ShortVideoRepoImpl(ApiService.createService(MomentApi::class.java)) }
        viewModel { (loadInitialPage: Boolean) -> PostShortVideoViewModel(loadInitialPage, get()) }
    }
}
