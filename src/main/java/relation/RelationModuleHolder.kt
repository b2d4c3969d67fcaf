/*
 * Declares the Koin bindings for member relation: an API service, repositories built on it, and
 * view models that take parameters from the caller plus an injected repository.
 */
package relation

import com.cynovo.jalralio.feature.member.relation.constant.RelationFollowType
import com.obrovan.base.network.legacy.ApiService
import app.memberrelation.MemberCpApi
import memberrelation.MemberCpRemoteSource
import app.memberrelation.MemberCpRepoImpl
import app.memberrelation.MemberRelationRepo
import memberrelation.MemberCpRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import relationdetail.RelationDetailViewModel
import viewmodel.MemberCpViewModel
import member.relation.follow.FollowViewModel
import app.member.profile.MemberApi
import unfriend.UnfriendedRepo
import unfriend.UnfriendedRepoImp
import unfriend.UnfriendedViewModel

internal object RelationModuleHolder {

    /**
     * Factory entries build a new instance on every lookup, while viewModel entries are scoped to
     * their owner.
     */
    val relationModule = module {

        // api
        factory { ApiService.createService(MemberCpApi::class.java) }

        // repo
        factory<MemberRelationRepo>() { MemberCpRepositoryImpl(get()) }
        // get() resolves the constructor argument from the registered bindings.
        factory<MemberCpRemoteSource>() { MemberCpRepoImpl(get()) }

        // viewModel
        viewModel { parameters -> FollowViewModel(parameters.get<RelationFollowType>(), get()) }
        viewModel { RelationDetailViewModel(get()) }
        // Because getOrNull is used, callers may omit the first parameter, and the view model then
        // receives null.
        viewModel { parameters -> MemberCpViewModel(parameters.getOrNull(), get()) }
        // The MemberApi service is created directly here rather than looked up through get().
        factory<UnfriendedRepo> { UnfriendedRepoImp(ApiService.createService(MemberApi::class.java)) }
        // Here parameters.get() requires the caller to pass a first parameter, and its type is
        // inferred from the constructor.
        viewModel { parameters -> UnfriendedViewModel(parameters.get(), get()) }

    }

}
