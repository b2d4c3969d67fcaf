/*
 * Collects micAnimationFlow3 and routes each value to the same slot 1 views that micAnimationFlow1
 * drives.
 */
package com.jalralio.feature.live.room.audiomic

suspend fun AudioMicFragment.observeMicAnimation3(){
    viewModel.micAnimationFlow3().collect {
        animator2Invisible(
            _binding?.micLayout1,
            _binding?.effectPlayer1,
            _binding?.micAnimView1
        ) {
            // The collect keeps suspending for as long as the flow keeps emitting.
            playN2A(it, _binding?.micLayout1, _binding?.effectPlayer1, _binding?.micAnimView1)
        }
    }
}
