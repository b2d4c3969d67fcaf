/*
 * Holds the live configuration in one mutable Config object that callers reach through AppConfig.
 * initialize runs a builder lambda on that object, and when debug ends up true it logs the
 * object's text form. getConfig returns that same object, so later reads see whatever initialize
 * or any caller has set. Config and ProcessConfig define value equality and hashing over their
 * fields, and ProcessConfig carries the function that picks a processor type.
 */
package app.config5

import com.obrovan.data.live.config.MicSourceBean

object AppConfig {
    val TAG: String = AppConfig::class.java.simpleName

    /**
     * Created once with all constructor defaults; getConfig and initialize both work on this same
     * object, which is never replaced.
     */
    private val defaultConfig = AppConfig.Config()
    fun getConfig(): Config {
        return defaultConfig
    }

    /**
     * Calls add up: a second call changes the values left by the first rather than starting again
     * from defaults.
     */
    fun initialize(init: Config.() -> Unit) {
        defaultConfig.init()
        // Checked after the lambda runs, so a lambda that sets debug = true gets its own result
        // logged.
        if (defaultConfig.debug) {
            AppLogger.getLogger().info(TAG, "initialize() :: config = $defaultConfig")
        }
    }

    class Config(var debug: Boolean = false, var codeTag: String = "", var processors:
    ProcessConfig = ProcessConfig(), var enableFlv: Boolean = true,
    var agoraLbhqOrRts: String? = null, var rtcCheckMicStatusTime: Int = 10, var
                 audienceAudioMicDeduction: Int = 0, var goldMicSource: Map<String,
            MicSourceBean>? = null, var extraFlag: Boolean = false, var auxFlag: Boolean = false) {
        /** Whether the CDN players are pooled (`app.player.PlayerPool`); not one of the fields compared below. */
        var enablePlayerPool: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false
            if (debug != other.debug) return false
            if (codeTag != other.codeTag) return false
            if (processors != other.processors) return false
            if (enableFlv != other.enableFlv) return false
            if (agoraLbhqOrRts != other.agoraLbhqOrRts) return false
            if (rtcCheckMicStatusTime != other.rtcCheckMicStatusTime) return false
            if (audienceAudioMicDeduction != other.audienceAudioMicDeduction) return false
            if (goldMicSource != other.goldMicSource) return false
            if (extraFlag != other.extraFlag) return false
            if (auxFlag != other.auxFlag) return false
            return true
        }

        /**
         * Combines the fields compared in equals with multiplier 31, and a null nullable field
         * counts as 0. Because every field is a var, changing one after using a Config as a hash
         * key changes its hash.
         */
        override fun hashCode(): Int {
            var result = debug.hashCode()
            result = 31 * result + codeTag.hashCode()
            result = 31 * result + processors.hashCode()
            result = 31 * result + enableFlv.hashCode()
            result = 31 * result + (agoraLbhqOrRts?.hashCode() ?: 0)
            result = 31 * result + rtcCheckMicStatusTime.hashCode()
            result = 31 * result + audienceAudioMicDeduction.hashCode()
            result = 31 * result + (goldMicSource?.hashCode() ?: 0)
            result = 31 * result + extraFlag.hashCode()
            result = 31 * result + auxFlag.hashCode()
            return result
        }

        /**
         * Leaves out extraFlag, auxFlag and enablePlayerPool, so the debug log in initialize does
         * not show them.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("Config").append("(")
                .append("debug=").append(debug).append(",")
                .append("codeTag=").append(codeTag).append(",")
                .append("processors=").append(processors).append(",")
                .append("enableFlv=").append(enableFlv).append(",")
                .append("agora_lbhq_or_rts=").append(agoraLbhqOrRts).append(",")
                .append("rtc_check_mic_status_time=").append(rtcCheckMicStatusTime).append(",")
                .append("audience_audio_mic_deduction=").append(audienceAudioMicDeduction).append(",")
                .append("gold_mic_source=").append(goldMicSource)
                .append(")")
            return sb.toString()
        }
    }

    class ProcessConfig(
        var processorType: (String) -> String = DefaultProcessor
    ) {
        /**
         * Returns "faceunity" whatever string it is given.
         */
        object DefaultProcessor : (String) -> String {
            override fun invoke(p1: String): String = "faceunity"
        }

        /**
         * processorType is compared with the function's own equals; configs left on the default
         * share the single DefaultProcessor object and so compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProcessConfig) return false
            if (processorType != other.processorType) return false
            return true
        }

        override fun hashCode(): Int {
            return processorType.hashCode()
        }

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("ProcessConfig").append("(")
                .append("processorType=").append(processorType)
                .append(")")
            return sb.toString()
        }
    }
}
