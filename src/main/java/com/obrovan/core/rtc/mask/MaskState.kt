package com.obrovan.core.rtc.mask

/**
 * the state of mask
 */
enum class MaskState {
    /**
     * TIMEOUT is its own outcome, so it can be told apart from an explicit REMOVE.
     */
    ADD,
    REMOVE,
    TIMEOUT;
}
