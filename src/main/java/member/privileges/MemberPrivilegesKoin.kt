/*
 * Registers Koin view-model definitions for the honor, gift-wall, title-wall, photo-gallery and
 * exclusive-space screens. Each repository is built inside its definition's lambda, so a MemberApi
 * service is requested only when Koin creates that view model. Screens that need a target member
 * supply it through Koin parameters when they ask for the view model.
 */
package member.privileges

import app.dalrolix.AskForGiftViewModel
import app.dalrolix.TitleWallViewModel
import app.dalrolix.GiftWallViewModel
import app.dalrolix.MemberHonorViewModel
import app.dalrolix.PhotoGalleryDetailViewModel
import app.member.repo.CustomerListRepoImp
import app.member.repo.TitleWallRepoImpl
import app.member.repo.ExclusivePostPublishRepo
import app.member.repo.ExclusiveSpaceImp
import app.member.repo.GiftWallRepoImpl
import app.member.repo.MemberApi
import app.member.repo.MemberHonorRepoImpl
import app.member.repo.PhotoGalleryDetailRepoImpl
import app.member.repo.SubscribeListRepoImp
import com.obrovan.base.network.legacy.ApiService
import dorvelio.CustomerListViewModel
import dorvelio.ExclusiveSpaceViewModel
import dorvelio.PostPublishViewModel
import dorvelio.SubscribeListViewModel
import dorvelio.SubscribeViewModel
import dorvelio.WelcomeEditViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This is called inside each definition rather than once at module load, so every view model built
 * gets a repository over a service obtained at that moment.
 */
private fun api() = ApiService.createService(MemberApi::class.java)

/** The honor and exclusive-space screens' view models, each over its repository on MemberApi; the target member is the screen's parameter. */
val memberPrivilegesModule = module {
    // The destructured parameter must be passed by the caller, for example as
    // parametersOf(targetId). Without it, Koin cannot build this view model.
    viewModel { (targetId: String) -> MemberHonorViewModel(targetId, MemberHonorRepoImpl(api())) }
    viewModel { (targetId: String) -> GiftWallViewModel(targetId, GiftWallRepoImpl(api())) }
    viewModel { (targetId: String) -> TitleWallViewModel(targetId, TitleWallRepoImpl(api())) }
    // The parameters are read in order, the member id first and then the Int photo id, so callers
    // must pass them in that order.
    viewModel { (targetId: String, photoId: Int) -> PhotoGalleryDetailViewModel(targetId, photoId, PhotoGalleryDetailRepoImpl(api())) }
    // These definitions take no parameters, and the ones without a repository construct the view
    // model bare.
    viewModel { AskForGiftViewModel() }
    viewModel { (targetId: String) -> ExclusiveSpaceViewModel(targetId, ExclusiveSpaceImp(api())) }
    viewModel { (targetId: String) -> SubscribeViewModel(targetId) }
    viewModel { WelcomeEditViewModel() }
    viewModel { PostPublishViewModel(ExclusivePostPublishRepo(api())) }
    viewModel { SubscribeListViewModel(SubscribeListRepoImp(api())) }
    viewModel { CustomerListViewModel(CustomerListRepoImp(api())) }
}
