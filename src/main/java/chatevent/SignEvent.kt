package chatevent

/**
 * Posted when the sign-in entry in the room chat is clicked.
 */
class SignEvent
