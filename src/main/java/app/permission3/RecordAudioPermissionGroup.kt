/*
 * Declares the microphone permission group, which asks for RECORD_AUDIO on every SDK level. The
 * sealed base's init fills in the system-level name, icon and descriptions. Then each of the chat,
 * publish and live module objects runs its own init to set a category flag, name and description.
 * createDefaultModules returns the chat and live modules, and clear calls grantOrDeny(true) on
 * each entry of modulePermissions.
 */
package app.permission3

import android.Manifest
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.permission.module.ModulePermission
import app.permission.module.PermissionCategory
import app.res.primary.DimenIds
import app.res.primary.StringIds

sealed class RecordAudioPermissionGroup : ModulePermission() {

    override fun clear() {
        modulePermissions.forEach {
            it.grantOrDeny(true)
        }
    }

    /**
     * Returns the same single permission on every API level, with no SDK branching.
     */
    override val permissions: Array<out String>
        get() = arrayOf(Manifest.permission.RECORD_AUDIO)

    init {
        flag = "record_audio"

        moduleSettings.apply {
            systemPmsName = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_type_record_audio)
            }

            systemPmsIcon = DimenIds.recordAudio

            systemPmsDescriptionShort = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_record_audio_usage)
            }

            systemPmsDescriptionLong = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_record_audio_usage_desc)
            }
        }

        createDefaultModules()
    }

    override fun createDefaultModules(): Array<ModulePermission> {
        // RecordAudioPublishGroup is declared below but is not part of this list.
        return arrayOf(RecordAudioChatGroup, RecordAudioLiveGroup)
    }

    object RecordAudioDefaultGroup : RecordAudioPermissionGroup()

    object RecordAudioChatGroup : RecordAudioPermissionGroup() {

        init {
            // Set after the base init's "record_audio" flag, so this category name replaces it.
            flag = PermissionCategory.Conversation.name

            moduleSettings.apply {
                modulePmsName = {
                    PermissionCategory.Conversation.hint
                }

                modulePmsDescription = {
                    I18nResources.getString(ActivityUtils.appContext, StringIds.permission_record_audio_usage_chat)
                }
            }
        }
    }

    object RecordAudioPublishGroup : RecordAudioPermissionGroup() {

        init {
            // Like the other modules, this reuses the category's name for flag and its hint for
            // the module name.
            flag = PermissionCategory.Publish.name

            moduleSettings.apply {
                modulePmsName = {
                    PermissionCategory.Publish.hint
                }

                modulePmsDescription = {
                    I18nResources.getString(ActivityUtils.appContext, StringIds.permission_record_audio_usage_publish)
                }
            }
        }
    }

    object RecordAudioLiveGroup : RecordAudioPermissionGroup() {

        init {
            // LiveRoom2 supplies both the flag and the module name hint.
            flag = PermissionCategory.LiveRoom2.name

            moduleSettings.apply {
                modulePmsName = {
                    PermissionCategory.LiveRoom2.hint
                }

                modulePmsDescription = {
                    I18nResources.getString(ActivityUtils.appContext, StringIds.permission_record_audio_usage_live)
                }
            }
        }
    }
}
