/*
 * Groups per-feature setting sections under snake_case property names, which act as their keys
 * under name-based mapping. Each section is nullable and stays null until populated. Some sections
 * can be reassigned by any caller. chat_list, media, location, risky, download, relation and mrs
 * have private setters, so outside code can read them but not replace them.
 */
package com.pelvinix.jalralio.config.setting.bean

import app.annotation.FieldAnnotation

import androidx.annotation.Keep

import com.pelvinix.jalralio.config.setting.bean.android.AndroidModule
import com.pelvinix.jalralio.config.setting.bean.module.AllSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.ApmSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.ConversationSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.DownloadSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.EffectSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.LiveSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.LocationSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.MediaSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.MrsModule
import com.pelvinix.jalralio.config.setting.bean.module.RelationSettingModule
import com.pelvinix.jalralio.config.setting.bean.module.RiskySettingModule
import com.pelvinix.jalralio.config.setting.bean.module.WebViewSettingModule

@Keep
class SettingModules {

    @FieldAnnotation
    var all: AllSettingModule? = null

    @FieldAnnotation
    var webview_config: WebViewSettingModule? = null

    @FieldAnnotation
    var chat_list: ConversationSettingModule? = null
        /**
         * With this private setter, chat_list can be changed only by code inside this class or by
         * reflection that writes the backing field directly.
         */
        private set

    @FieldAnnotation
    var apm: ApmSettingModule? = null

    @FieldAnnotation
    var live: LiveSettingModule? = null

    @FieldAnnotation
    var media: MediaSettingModule? = null
        private set

    @FieldAnnotation
    var effect: EffectSettingModule? = null

    @FieldAnnotation
    var location: LocationSettingModule? = null
        private set

    @FieldAnnotation
    var risky: RiskySettingModule? = null
        private set

    @FieldAnnotation
    var download: DownloadSettingModule? = null
        private set

    @FieldAnnotation
    var relation: RelationSettingModule? = null
        private set

    @FieldAnnotation
    var mrs: MrsModule? = null
        private set

    /**
     * android_module is publicly settable, unlike the private-setter sections above it.
     */
    @FieldAnnotation
    var android_module: AndroidModule? = null

}
