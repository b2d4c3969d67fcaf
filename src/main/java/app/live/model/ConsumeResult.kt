/*
 * Outcome of loading consumption records: the loaded list or an error message.
 */
package app.live.model

sealed class ConsumeResult {
    class Loaded(val list: List<app.live.model.ConsumeRecord>) : ConsumeResult()
    class Error(val message: String) : ConsumeResult()
}
