/*
 * Scenarios carrying integer codes in value; GAME_STREAMING has code 3 but ordinal 1.
 */
package com.obrovan.core.rtc.config

/**
 * 音频场景类型定义
 */
enum class AudioScenario(val value: Int) {
    DEFAULT(0),
    AUDIO_SCENARIO_GAME_STREAMING(3);
}
