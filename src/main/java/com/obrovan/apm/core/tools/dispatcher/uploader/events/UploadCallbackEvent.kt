/*
 * Holds the type, success flag and optional message of one upload result.
 */
package com.obrovan.apm.core.tools.dispatcher.uploader.events

class UploadCallbackEvent(var type: String, var isSuccess: Boolean, var msg: String?) {}
