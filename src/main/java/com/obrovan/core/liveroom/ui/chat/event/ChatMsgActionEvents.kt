package com.obrovan.core.liveroom.ui.chat.event

/** Asks the room to open the single team's task page (a chat message's button). */
class EventOpenSingleTeamTask

/** Asks the room to open the single team's upgrade, of the given kind. */
class EventUpgradeSingleTeam(val type: Int)

/** Asks the room to join the host's single team. */
class EventJoinSingleTeam

/** Asks the room to show the treasure box. */
class EvenShowTreasureBox

/** Asks the room to open the host's wish list. */
class EventOpenWishListEvent
