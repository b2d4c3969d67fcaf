package core

import android.content.Context
import app.core2.ActivityUtils

/** The application's context, for code that has none at hand (the comment input's length filter). */
fun getAppContext(): Context = ActivityUtils.getAppContext()
