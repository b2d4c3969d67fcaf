package live.caltedex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.feature.live.room.caltedex.bean.CalteDex
import caltedex.CalteDexSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CalteDexViewModel(
    calteDexRepo: CalteDexSource
) : ViewModel() {

    private val screens = MutableSharedFlow<CalteDex>()

    init {
        // Collection lives in viewModelScope and ends when the ViewModel is cleared.
        viewModelScope.launch {
            launch {
                calteDexRepo.observeCalteDex().collect {
                    // Null values from the repository are dropped, so collectors receive only
                    // non-null screens.
                    if (it != null) {
                        screens.emit(it)
                    }
                }
            }
        }
    }

    val screenFlow: Flow<CalteDex> get() = screens
}
