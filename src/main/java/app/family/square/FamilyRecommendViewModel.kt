/*
 * Keeps a paged list of recommended families in a StateFlow and lets the screen refresh, load
 * more, open a family's detail or apply to join. Every loaded item is copied with click callbacks
 * that route back into this view model. A detail tap emits the family id on detailEvents, and an
 * apply tap calls applyFamily, which patches the matching item in the stored list.
 */
package app.family.square

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.family.FamilyLogger
import app.family.GState
import app.family3.FamilySquareRepo
import app.minevex.ActionState
import app.minevex.ItemsState
import app.i18n.I18nResources
import app.result.FeedResult
import family.FamilyInfo2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FamilyRecommendViewModel(
    private val familyPageRepo : FamilySquareRepo
): ViewModel() {


    private val TAG = FamilySquareViewModel::class.java.simpleName

    private val _familyState = MutableStateFlow<FeedResult>(FeedResult.FeedLoading)
    val familyState: StateFlow<FeedResult> get() = _familyState

    /**
     * A failed application is only logged. On success a toast is shown and the applied family's
     * item gets the new applyStatus.
     */
    private fun applyFamily(familyId:Int){
        val applyStatus = 1
        viewModelScope.launch {
            val actionState = familyPageRepo.applyFamily(familyId)

            when(actionState){
                is ActionState.ActionError ->FamilyLogger.logger.e(TAG,"applyFamily error: ${actionState.message}")
                is ActionState.ActionSuccess ->{
                    ToastUtils.showToastText(I18nResources.getString(ActivityUtils.getAppContext(),GState.applyFamilySuccess))
                    // update reapplies the change atomically if the state was swapped meanwhile. A
                    // state other than FeedSuccess, such as loading or error, is returned
                    // unchanged.
                    _familyState.update {
                        if (it is FeedResult.FeedSuccess){
                            val newData = it.items.map {info -> if (info.id ==familyId ){ info.copy(applyStatus = applyStatus) }else{ info } }
                            FeedResult.FeedSuccess(newData)
                        }else{
                            it
                        }
                    }
                }
            }
        }
    }

    fun getFamilyRecommend(isRefresh:Boolean = false){

        viewModelScope.launch {

            val itemsState = familyPageRepo.getRecommendList(page)
            when(itemsState){
                is ItemsState.ItemsError -> {
                    _familyState.emit(FeedResult.FeedError(itemsState.message))
                }
                is ItemsState.ItemsLoaded -> {

                    // The page only advances on a non-empty result, so an empty page is requested
                    // again on the next loadNextPage.
                    if(itemsState.items.isNotEmpty()){
                        page++
                    }
                    // The callbacks capture this view model, so taps inside the list reach
                    // showFamilyDetail and applyFamily.
                    val cbItems = itemsState.items.map { info ->
                        info.copy(
                            onClick2FamilyDetail = { familyId ->
                                showFamilyDetail(familyId)
                            } ,
                            onClick2ApplyFamily = {familyId ->
                                applyFamily(familyId)
                            }
                        )
                    }

                    if(isRefresh){
                        _familyState.emit(FeedResult.FeedSuccess(cbItems))
                    }else{
                        // Appending onto a state that is not FeedSuccess, such as the initial
                        // FeedLoading or an earlier FeedError, starts from an empty list.
                        val current = _familyState.value
                        val combine = if(current is FeedResult.FeedSuccess) current.items else emptyList()
                        _familyState.emit(FeedResult.FeedSuccess(combine + cbItems))
                    }
                }
            }

        }
    }

    var page = 1

    fun loadNextPage(){
        getFamilyRecommend()
    }

    fun refresh(){
        // Resetting before the load makes the refresh request page 1. For example, after three
        // successful loads page goes from 4 back to 1, then to 2 if results arrive.
        page =1
        getFamilyRecommend(isRefresh = true)
    }

    /**
     * This flow has no replay, so a detail tap is dropped if nothing is collecting.
     */
    private val _detailEvents = MutableSharedFlow<Int>()
    val detailEvents: SharedFlow<Int> get() = _detailEvents

    fun showFamilyDetail(familyId:Int){
        viewModelScope.launch {
            _detailEvents.emit(familyId)
        }
    }

}
