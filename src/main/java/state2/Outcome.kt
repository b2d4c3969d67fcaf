/*
 * Closed result type: either a game token or a message string.
 */
package state2

sealed class Outcome {
    class TokenOutcome(val gameToken: String) : Outcome()
    class MessageOutcome(val message: String) : Outcome()
}
