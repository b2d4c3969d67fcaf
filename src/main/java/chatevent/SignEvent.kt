package chatevent

/**
 * Posted when the sign-in entry in the room chat is clicked; its poster (the chat's enter-room button) names it
 * EventSignIn.
 */
typealias SignEvent = app.event2.EventSignIn
