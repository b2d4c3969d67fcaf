/*
 * Inflates a MessageItemBinding on demand, attaching its views as children of the given button.
 */
package com.pelvinix.jalralio.feature.message.detail.view

import android.content.Context
import android.view.LayoutInflater
import app.databinding.MessageItemBinding

class BindingInflater(

    private val context: Context,

    private val button: AudioRecordButton

) : Function0<MessageItemBinding> {

    override fun invoke() = MessageItemBinding.inflate(LayoutInflater.from(context), button, true)

}
