package common

import androidx.appcompat.app.AppCompatActivity

/**
 * The recommendation id the activity was opened with (route parameter "sensors_prop.recom_id"), which screens opened
 * from it pass on for the analytics of where a visit came from.
 */
fun AppCompatActivity.getRecomIdFromActivity(): String? = intent?.getStringExtra("sensors_prop.recom_id")
