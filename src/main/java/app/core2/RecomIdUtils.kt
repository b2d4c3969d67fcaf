package app.core2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 从 Activity Intent 中获取 recom_id
 */
val AppCompatActivity.recomIdFromActivity: String
    get() = intent?.getStringExtra("sensors_prop.recom_id") ?: ""

/**
 * 从 Fragment 获取 recom_id
 */
val Fragment.recomIdFromFragment: String
    get() = activity?.intent?.getStringExtra("sensors_prop.recom_id") ?: ""
