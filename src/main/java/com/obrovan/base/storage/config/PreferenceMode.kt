package com.obrovan.base.storage.config

/** Where key-value settings are kept: MMKV files or Android SharedPreferences. */
enum class PreferenceMode {
    MMKV,
    SHARED_PREFERENCES
}
