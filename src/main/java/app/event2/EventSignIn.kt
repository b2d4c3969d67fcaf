package app.event2

/** Asks the room to open the host's sign-in. */
class EventSignIn
