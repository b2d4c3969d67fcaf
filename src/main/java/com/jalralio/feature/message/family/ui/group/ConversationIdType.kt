/*
 * Gson type token that carries the String type for the conversation id route variable.
 */
package com.jalralio.feature.message.family.ui.group

import com.google.gson.reflect.TypeToken

internal class ConversationIdType : TypeToken<String>()
