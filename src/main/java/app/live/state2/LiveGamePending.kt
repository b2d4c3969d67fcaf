package app.live.state2

/**
 * A live game waiting to be opened; the game service holds at most one.
 */
class LiveGamePending
