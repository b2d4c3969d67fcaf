package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/** Lays out the input bar's buttons each time the view model fetches them; null means not fetched yet. */
internal class ButtonsLoader(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.giftList.collect { buttons ->
            buttons?.let { fragment.initButtonsRecyclerView(it) }
        }
    }
}
