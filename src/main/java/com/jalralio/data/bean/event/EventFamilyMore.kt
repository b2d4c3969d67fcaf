/*
 * Holds no fields, so an instance conveys nothing beyond its type.
 */
package com.jalralio.data.bean.event

import androidx.annotation.Keep

@Keep
class EventFamilyMore
