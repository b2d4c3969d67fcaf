package com.luck.picture.lib.entity

/**
 * Stands in for the customised PictureSelector's bus event (not in the served PictureSelector build): [what] names
 * the event, e.g. 2770 when a captured or edited picture is ready.
 */
class EventEntity(var what: Int = 0)
