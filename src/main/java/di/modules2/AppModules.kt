/*
 * Registers family and group-chat dependencies with Koin: repositories are bound by interface as
 * factories, ViewModels obtain them through get(), and one EffectViewModel is scoped to the chat
 * container fragment. Because repositories are resolved by interface type, each ViewModel receives
 * whatever implementation is bound to that interface here. Factory definitions build a new
 * repository object on every resolution.
 */
package di.modules2

import com.cynovo.jalralio.feature.message.base.BaseMessageContainerFragment
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import com.jalralio.feature.message.family.repo.GroupRepoImpl
import effect.repo.EffectRepo
import effect.repo.EffectRepoImpl
import family.remote.FamilyApi
import family.apply.ui.FamilyApplyViewModel
import family.banner.FamilyBannerViewModel
import app.family3.FamilyApplyRepo
import app.family3.FamilyApplyRepoImpl
import app.family3.FamilyCreateRepo
import app.family3.FamilyCreateRepoImpl
import app.family3.FamilyHomePageRepoImpl
import app.family3.FamilyManageRepo
import app.family3.FamilySquareRepo
import app.family3.FamilySquareRepoImpl
import app.family3.GroupMemberRepo
import app.family3.MemberInfoRepo
import app.family3.MockMemberInfoRepoImpl
import app.family.square.FamilyCrateViewModel
import app.family.square.FamilyHomePageViewModel
import app.family.square.FamilyRecommendViewModel
import app.family.square.FamilySquareViewModel
import group.viewmodel.AtMembersViewModel
import messagedata.ConversationDataSource
import messagedata.ConversationDataSourceImpl
import group.viewmodel.GroupChatViewModel
import app.family.repo.GroupDataSource
import app.family.repo.GroupRemoteDataSource
import memberinfo.MemberInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 家族与群聊相关的依赖注入模块
 */
val appModule = module {

    // 家族相关
    factory<FamilyCreateRepo> {
        // createService is called again every time this repository is resolved, because the call
        // sits inside the factory.
        val api = ApiService.createService(FamilyApi::class.java)
        FamilyCreateRepoImpl(api)
    }
    factory<FamilySquareRepo> {
        val api = ApiService.createService(FamilyApi::class.java)
        FamilySquareRepoImpl(api)
    }
    // Requests for FamilyManageRepo are served by FamilyHomePageRepoImpl, so a ViewModel asking
    // for FamilyManageRepo receives that class.
    factory<FamilyManageRepo> {
        val api = ApiService.createService(FamilyApi::class.java)
        FamilyHomePageRepoImpl(api)
    }
    factory<FamilyApplyRepo> {
        val api = ApiService.createService(FamilyApi::class.java)
        FamilyApplyRepoImpl(api)
    }
    factory<GroupMemberRepo> {
        // Koin fills both named arguments from bindings that match GroupRepoImpl's parameter
        // types. Those bindings must be loaded before this repository is requested, or resolution
        // fails.
        GroupRepoImpl(
            remoteDataSource = get(),
            dbDataSource = get()
        )
    }
    factory<GroupDataSource> {
        GroupRemoteDataSource()
    }
    // The group members kept in the message database (GroupRepoImpl's dbDataSource).
    factory<ConversationDataSource> { ConversationDataSourceImpl() }

    // 用户信息仓库
    factory<MemberInfoRepo> {
        MockMemberInfoRepoImpl()
    }

    // 特效仓库 - 提供 EffectRepo 接口
    factory<EffectRepo> {
        EffectRepoImpl()
    }

    // ViewModels
    viewModel {
        FamilyCrateViewModel(
            familyCrateRepo = get()
        )
    }
    viewModel {
        FamilySquareViewModel(
            familyPageRepo = get()
        )
    }
    viewModel {
        FamilyRecommendViewModel(
            familyPageRepo = get()
        )
    }
    // familyId is read from the first injection parameter, so callers must pass it, as in
    // parametersOf(id); without it, parameters.get(0) throws.
    viewModel { parameters ->
        FamilyHomePageViewModel(
            familyId = parameters.get(0),
            repo = get(),
            savedStateHandle = get()
        )
    }
    viewModel {
        FamilyApplyViewModel(
            applyRepo = get(),
            savedStateHandle = get()
        )
    }
    viewModel {
        GroupChatViewModel(
            repo = get(),
            messageRepo = get(),
            savedStateHandle = get()
        )
    }
    viewModel {
        MemberInfoViewModel(
            memberInfoRepo = get()
        )
    }
    viewModel {
        AtMembersViewModel(
            messageRepo = get(),
            repo = get()
        )
    }
    viewModel {
        FamilyBannerViewModel(
            repo = get()
        )
    }

    // 仅在聊天容器作用域内提供 EffectViewModel 实例
    scope<BaseMessageContainerFragment> {
        // scoped keeps one EffectViewModel per BaseMessageContainerFragment scope. Every lookup
        // inside that scope shares it, and it is dropped when the scope closes.
        scoped {
            EffectViewModel(get())
        }
    }
}
