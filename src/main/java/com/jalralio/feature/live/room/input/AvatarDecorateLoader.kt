package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/** A new avatar decoration puts a red dot on the bar's avatar-decoration entrance (button type 7). */
internal class AvatarDecorateLoader(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.avatarUrl.collect {
            val adapter = fragment.mInputAdapter ?: return@collect
            val index = adapter.selectById(7)
            if (index >= 0) adapter.notifyItemChanged(index)
        }
    }
}
