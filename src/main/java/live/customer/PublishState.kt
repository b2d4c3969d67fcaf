/*
 * Sealed publish state: idle, publishing, or a finished result, with short toString labels for
 * logs.
 */
package live.customer

sealed class PublishState {

    data object PublishIdleState : PublishState() {
        override fun toString() = "Idle"
    }

    data object PublishingState : PublishState() {
        override fun toString() = "Publishing"
    }

    /**
     * The success flag lets this one class report either a successful or a failed outcome.
     */
    data class PublishSuccessState(val success: Boolean) : PublishState(){
        override fun toString(): String {
            return "Success(success=$success)"
        }
    }

}
