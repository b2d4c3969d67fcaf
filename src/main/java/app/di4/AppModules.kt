/*
 * Koin module that chains three factories: ApiService builds the FriendActionApi client,
 * LiveAddFriendRepoImpl receives it through get(), and LiveAddFriendViewModel receives the repo.
 * Being factories, each injection builds fresh instances.
 */
package app.di4

import org.koin.dsl.module
import live.addfriend.LiveAddFriendViewModel
import app.relation.api.FriendActionApi
import com.obrovan.base.network.legacy.ApiService
import live.addfriend.repo.LiveAddFriendRepo
import live.addfriend.repo.LiveAddFriendRepoImpl
import org.koin.core.module.Module

/**
 * アプリモジュール定義
 */
val AppModules: Module = module {
    factory { ApiService.createService(FriendActionApi::class.java) }
    factory<LiveAddFriendRepo> { LiveAddFriendRepoImpl(get()) }
    factory { LiveAddFriendViewModel(get()) }
}
