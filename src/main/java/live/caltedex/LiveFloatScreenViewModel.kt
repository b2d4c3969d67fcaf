/*
 * Relays float screen items from a source into a shared flow for the UI and drops nulls.
 * Collection starts at construction and stops when the view model's scope is cancelled.
 */
package live.caltedex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.feature.live.room.caltedex.bean.FloatScreen
import caltedex.FloatScreenSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FloatScreenViewModel(
    floatScreenRepo: FloatScreenSource
) : ViewModel() {

    /**
     * There is no replay, so items emitted while nobody collects screenFlow are lost.
     */
    private val screens = MutableSharedFlow<FloatScreen>()

    init {
        viewModelScope.launch {
            launch {
                floatScreenRepo.observeFloatScreen().collect {
                    if (it != null) {
                        screens.emit(it)
                    }
                }
            }
        }
    }

    val screenFlow: Flow<FloatScreen> get() = screens
}
