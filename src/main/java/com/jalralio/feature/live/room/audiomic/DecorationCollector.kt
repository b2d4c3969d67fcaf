/*
 * Collects lists of decoration resource ids from the fragment's view model, turns each id into a
 * drawable for the list decoration, and then redraws the recycler view's item decorations.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector

class DecorationCollector(private val fragment: AudioMicFragment) {
    suspend fun collectDecorations() {
        fragment.viewModel.decorationsFlow().collect(DecorationEmitter(fragment))
    }
    class DecorationEmitter(private val fragment: AudioMicFragment) : FlowCollector<List<Int?>?> {
        override suspend fun emit(value:List<Int?>?) {
            // A null list becomes an empty one, and a null id or a detached fragment with no
            // context leaves a null drawable at that position.
            fragment.audioListDecoration?.updateDrawables(value?.map {
                if (it == null) null else fragment.context?.resources?.getDrawable(it)
            } ?: emptyList())
            // Redraw the list so the new decorations show up
            fragment._binding?.recyclerView?.invalidateItemDecorations()
        }
    }
}
