package com.obrovan.core.permission.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A dialog that sits at the bottom of the screen, full width; subclasses give its layout.
 */
abstract class CustomBottomDialog(context: Context) : Dialog(context) {

    @LayoutRes
    abstract fun onBindContentLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(onBindContentLayout())
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
