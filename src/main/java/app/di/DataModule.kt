/*
 * Registers the member-info data layer as Koin singletons. Koin builds each one lazily on first
 * request, so declaration order does not matter. The repo's two get() calls are resolved by
 * constructor parameter type.
 */
package app.di

import app.member.MemberApi
import app.member.MemberLocalDataSource
import app.member.MemberLocalDataSourceImpl
import app.member.MemberRemoteDataSource
import app.member.MemberRemoteDataSourceImpl
import app.memberinfo.repo.MemberInfoRepo
import app.memberinfo.repo.MemberInfoRepoImpl
import com.obrovan.base.network.legacy.ApiService
import org.koin.dsl.module

object DataModule {
    val dataModule = module {
        single<MemberInfoRepo> {
            MemberInfoRepoImpl(get(), get())
        }
        single<MemberLocalDataSource> {
            MemberLocalDataSourceImpl()
        }
        single<MemberRemoteDataSource> {
            MemberRemoteDataSourceImpl(get())
        }
        single<MemberApi> {
            // MemberApi is built once by ApiService with the FULL client type and then shared by
            // the remote source.
            ApiService.createService(ApiService.ClientType.FULL, MemberApi::class.java)
        }
    }
}
