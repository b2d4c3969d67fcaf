/*
 * Has no fields; an instance carries nothing except its type.
 */
package com.jalralio.data.bean.event

import androidx.annotation.Keep

@Keep
class EventUpdateMine
