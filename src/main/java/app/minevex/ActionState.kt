/*
 * Action result: a success without a payload, or an error carrying its message.
 */
package app.minevex

sealed class ActionState{
    class ActionSuccess():ActionState()
    data class ActionError(val message:String):ActionState()
}
