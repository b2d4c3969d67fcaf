/*
 * Collects micAnimationFlow2 and hands the slot 2 layout, effect player and anim view to
 * animator2Invisible for each value.
 */
package com.jalralio.feature.live.room.audiomic

suspend fun AudioMicFragment.observeMicAnimation2(){
    viewModel.micAnimationFlow2().collect {
        animator2Invisible(
            _binding?.micLayout2,
            _binding?.effectPlayer2,
            _binding?.micAnimView2
        ) {
            // The emitted value reaches playN2A only through this callback.
            playN2A(it, _binding?.micLayout2, _binding?.effectPlayer2, _binding?.micAnimView2)
        }
    }
}
