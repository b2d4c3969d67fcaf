/*
 * Gson TypeToken subclass that captures Any as its generic type.
 */
package com.pelvinix.jalralio.config.setting.repo

import com.google.gson.reflect.TypeToken

class SettingRepoImplGetModelType : TypeToken<Any>() {
}
