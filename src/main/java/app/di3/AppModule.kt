/*
 * Binds BannerRepo in Koin so each request builds a fresh BannerRepoImpl.
 */
package app.di3

import app.banner2.BannerRepo
import app.banner2.BannerRepoImpl
import org.koin.dsl.module

val appModule = module {
    factory <BannerRepo>{ BannerRepoImpl() }
}
