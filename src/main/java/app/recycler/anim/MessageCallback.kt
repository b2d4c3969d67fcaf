/*
 * Declares one callback that receives a message id string.
 */
package app.recycler.anim

interface MessageCallback {
    fun onMessage(id: String)
}
