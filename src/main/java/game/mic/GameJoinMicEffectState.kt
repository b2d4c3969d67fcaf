package game.mic

/**
 * ゲーム参加マイクエフェクトの状態データクラス
 */
data class GameJoinMicEffectState(
    var displayTime: Long = 3000L,
    val effectId: String? = null,
    val micId: Int = 0
)
