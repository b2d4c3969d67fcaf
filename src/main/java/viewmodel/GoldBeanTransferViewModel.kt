/*
 * Holds one transfer order's detail, loaded when the model is created and again after a confirm
 * succeeds. It also keeps one loading flag shared by confirm and appeal, and a one-shot signal
 * that an appeal went through.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelvato.TransferResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import message.detail.repo.GoldBeanTransferInfoRepo

/**
 * One gold-bean transfer order's detail screen: loads the order, confirms it paid (then reloads it) and files an appeal.
 */
class GoldBeanTransferViewModel(
    private val orderId: Int,
    private val repo: GoldBeanTransferInfoRepo,
) : ViewModel() {

    /**
     * Stays Empty until the first load finishes.
     */
    private val orderDetail = MutableStateFlow<TransferResult>(TransferResult.Empty)
    /**
     * Has no replay, so a screen must already be collecting when submitAppeal finishes. Only a
     * successful appeal emits; a failed one emits nothing.
     */
    private val appealSubmitted = MutableSharedFlow<Boolean>()
    private val loading = MutableStateFlow(false)

    init {
        loadDetail()
    }

    fun orderDetailFlow(): Flow<TransferResult> = orderDetail

    fun appealSubmittedFlow(): Flow<Boolean> = appealSubmitted

    fun loadingFlow(): Flow<Boolean> = loading

    private fun loadDetail() {
        viewModelScope.launch(Dispatchers.IO) {
            orderDetail.value = repo.getGoldBeanTransferInfo(orderId)
        }
    }

    fun confirmTransfer(orderId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.value = true
            // Confirms the id passed in but reloads the constructor's order. The reload runs as
            // its own coroutine, so loading turns false before the new detail arrives.
            if (repo.userConfirm(orderId)) loadDetail()
            loading.value = false
        }
    }

    fun submitAppeal(reason: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.value = true
            if (repo.submitAppeal(orderId, reason)) appealSubmitted.emit(true)
            loading.value = false
        }
    }
}
