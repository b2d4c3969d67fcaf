/*
 * Submits an evaluation on the IO dispatcher within the ViewModel's scope and publishes whether it
 * succeeded through a shared flow.
 */
package app.store.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import setting.api.AppApi
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EvaluateDialogViewModel : ViewModel() {

    /**
     * With no replay, a result emitted while nothing collects is lost, and late collectors never
     * see it.
     */
    private val _results = MutableSharedFlow<Boolean>()
    val results: SharedFlow<Boolean> = _results

    fun evaluate() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = ApiService.createService(AppApi::class.java).submitEvaluation().await()
            val isSuccess = response?.isSuccess == true
            _results.emit(isSuccess)
        }
    }
}
