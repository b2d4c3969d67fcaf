/*
 * Withdrawal info state: idle, or a loaded WithDrawBean.
 */
package app.live.model

sealed class WithDrawResult {
    object Idle : WithDrawResult()
    class Loaded(val data: app.live.model.WithDrawBean) : WithDrawResult()
}
