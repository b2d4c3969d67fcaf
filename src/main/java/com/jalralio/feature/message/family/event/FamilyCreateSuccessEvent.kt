/*
 * A marker class with no fields or behaviour, kept by @Keep.
 */
package com.jalralio.feature.message.family.event

import androidx.annotation.Keep

@Keep
class FamilyCreateSuccessEvent
