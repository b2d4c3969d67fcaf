/*
 * Builds one Koin module, wrapped in an array for registration, that binds repository interfaces
 * to implementations over API services from ApiService.createService. It also declares the view
 * models that use them. Factory entries build a new repository and service on each lookup.
 * viewModel entries resolve their arguments with get() by type, so each argument type must be
 * bound here or in another loaded module.
 */
package app.member.profile

import app.member.edit.MemberEditViewModel
import app.member.repo2.MemberMineRepo
import app.member.repo2.MemberMineRepoImpl
import member.mine.viewmodel.MemberMineViewModel
import app.member.repo.MemberSvipRepoImpl
import app.member.svip.SvipViewModel
import app.member.search.MemberSearchViewModel
import member.profile.detail.MemberDetailViewModel
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import viewmodel.ReportViewModel
import org.koin.dsl.module

/** The profile and Mine screens' repositories, over their MemberApi, and their view models; started from AppHolder. */
object MemberProfileModules {
    val modules: Array<Module> = arrayOf(module {
        // The unqualified MemberApi is this package's own. Later entries name the app.member.repo2
        // and app.member.repo MemberApi, which are separate types.
        factory<ReportRepository> { MemberSearchRepoImpl(ApiService.createService(MemberApi::class.java)) }
        viewModel { MemberSearchViewModel(get()) }
        factory<MemberDetailRepository> { MemberDetailRepoImpl(ApiService.createService(MemberApi::class.java)) }
        viewModel { MemberDetailViewModel(get(), get()) }
        factory<MemberInfoSource> { MemberEditRepoImpl(ApiService.createService(MemberApi::class.java)) }
        viewModel { MemberEditViewModel(get(), get()) }
        factory<MemberLocalSource> { ReportRepoImp(ApiService.createService(MemberApi::class.java)) }
        viewModel { ReportViewModel(get()) }
        factory<MemberMineRepo> { MemberMineRepoImpl(ApiService.createService(app.member.repo2.MemberApi::class.java)) }
        // Koin resolves each of the three get() calls by the type of the matching constructor
        // parameter.
        viewModel { MemberMineViewModel(get(), get(), get()) }
        factory<app.member.repo.WalletRepo> { MemberSvipRepoImpl(ApiService.createService(app.member.repo.MemberApi::class.java)) }
        viewModel { SvipViewModel(get()) }
        viewModel { member.profile.SelectAvatarViewModel(get()) }
        factory<app.member.repo2.MediaUploadRepo> { app.member.repo2.FeedbackUploadRepoImpl(feedback.FeedbackDataSource(ApiService.createService(feedback.FeedbackApi::class.java))) }
        viewModel { feedback2.FeedbackViewModel(get()) }
        // The Mine side's face check, gold bean records and coin seller.
        viewModel { viewmodel.LiveRoomViewModel(app.member.repo2.AliveDetectedRepoImp()) }
        // These view models receive repositories built inline, so those repositories are not bound
        // in Koin and no other module's definition replaces them.
        viewModel { jaldenix.GoldBeanRecordViewModel(app.member.repo2.GoldBeanRecordRepoImpl(ApiService.createService(app.member.repo2.MemberApi::class.java))) }
        viewModel { jaldenix.CoinsSellerViewModel(app.member.repo2.CoinsSellerRepoImpl(ApiService.createService(app.member.repo2.MemberApi::class.java))) }
        // The invite screen (account job 37).
        viewModel { invite.InviteUserViewModel(app.member.repo2.InviteUserRepoImp(ApiService.createService(app.member.repo2.MemberApi::class.java))) }
    })
}
