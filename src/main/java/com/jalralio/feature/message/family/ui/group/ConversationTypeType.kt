/*
 * Gson type token that carries the String type for the conversation type route variable.
 */
package com.jalralio.feature.message.family.ui.group

import com.google.gson.reflect.TypeToken

internal class ConversationTypeType : TypeToken<String>()
