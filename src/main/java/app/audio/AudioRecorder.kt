/*
 * Records microphone audio to timestamp-named AMR-NB files and tracks how long each recording
 * runs. requestPermissionAndStart asks PermissionModule for the record-audio group and, once
 * granted, configures and starts a MediaRecorder. stopAndSave stops it, stores the file path, and
 * returns the duration. stopRecording stops it and deletes the file. The fields recording,
 * startTime and voicePath are shared by these calls, so a stop reflects the most recent granted
 * start.
 */
package app.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Environment
import app.permission3.RecordAudioPermissionGroup
import app.res.primary.PermissionRequester
import app.res.primary.PermissionModule
import app.router.RouterCore
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import storage.StorageManager

// Records microphone audio into a "record/" folder under the app's external music directory
class AudioRecorder(context: Context) {
    private val tag = "AudioRecorderUtils"
    /**
     * Held weakly so this object does not keep the Context alive. If the Context is gone,
     * requestPermissionAndStart does nothing.
     */
    private val contextRef: WeakReference<Context> = WeakReference<Context>(context)
    private var recorder: MediaRecorder? = null

    private var startTime: Long = 0
    private var stopTime: Long = 0

    private var recording = false

    private var voicePath = ""
    private var folderPath = ""

    init {
        // Built once, with a trailing "/" so file names can be appended directly.
        folderPath = contextRef.get()?.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.path + File.separator + "record/"

        RouterCore.logger.i(tag,"folderPath: $folderPath")
        val fileFolder = File(folderPath)
        // mkdirs also creates missing parent directories; its result is not checked.
        if (!fileFolder.exists()) {
            fileFolder.mkdirs()
        }
    }

    /**
     * Requests the record-audio permission and starts recording from its callback.
     */
    fun requestPermissionAndStart() {
        val groups = arrayOf<PermissionRequester>(RecordAudioPermissionGroup.RecordAudioChatGroup)
        val context = contextRef.get()
        if (context != null) {
            val log = PermissionModule.logger
            log.requestModulePermissions(context, groups){
               onGranted {
                   recording = true
                   if (recorder == null) {
                       // An existing recorder is reused instead of creating a new one.
                       recorder = MediaRecorder()
                   }
                   try {
                       // MediaRecorder requires this order: source, then output format, then
                       // encoder, then output file, then prepare and start. Setting the encoder
                       // before the format throws IllegalStateException.
                       recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                       recorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                       recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                       // Names are 14 digits in yyyyMMddHHmmss form. Two starts within the same
                       // second therefore write to the same file.
                       voicePath = folderPath + createFileName() + ".amr"
                       recorder?.setOutputFile(voicePath)
                       recorder?.prepare()
                       recorder?.start()
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
                   // Set after the start attempt. stopAndSave and elapsedTime measure from this
                   // value.
                   startTime = System.currentTimeMillis()
               }
                onDenied {
                    // On denial no recorder is created or touched.
                    recording = false
                }
            }
        }

    }

    /**
     * Stops recording and keeps the file.
     *
     * @return recording duration in milliseconds, or 0 if nothing was recording
     */
    fun stopAndSave(): Long {
        // Stored before the null check, so the current voicePath is saved even when nothing is
        // recording.
        StorageManager.primaryStore.putString(
            "voice_path",
            voicePath
        )
        if (recorder == null) {
            return 0L
        }
        stopTime = System.currentTimeMillis()
        recording = false
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, such
            // as right after start. In that case the recorder is released and replaced, and the
            // replacement is released just below.
            recorder?.stop()
        } catch (ex: Exception) {
            recorder?.release()
            recorder = null
            recorder = MediaRecorder()
        }
        recorder?.release()
        recorder = null
        val log = StringBuilder("The path of audio data saved under - ")
        log.append(voicePath)

        // For example, a startTime of 1000 and a stopTime of 4500 return 3500 ms.
        return stopTime - startTime
    }

    /**
     * Stops recording and deletes the recorded file.
     */
    fun stopRecording() {
        // In every path the recorder ends up released and null.
        if (recorder != null) {
            if (recorder != null) {
                try {
                    recorder!!.stop()
                } catch (ex: java.lang.Exception) {
                    recorder?.release()
                    recorder = null
                    recorder = MediaRecorder()
                }
            }
            if (recorder != null) {
                recorder!!.release()
            }
            recorder = null
        }
        recording = false
        // An empty path means no file was named or it was already deleted.
        if (voicePath.isEmpty()) {
            return
        }
        try {
            val delFile = File(voicePath)
            if (delFile.exists()) {
                delFile.delete()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Cleared so a repeated call skips deletion and a later stopAndSave stores an empty path.
        voicePath = ""
    }

    /**
     * Counts from the last granted start. Before any start, startTime is 0 and the value equals
     * the current epoch time.
     */
    val elapsedTime: Long
        get() = System.currentTimeMillis() - startTime

    val isRecording: Boolean
        get() = recording

    private fun createFileName(): String {
        // A new formatter is built on each call using the default locale.
        return SimpleDateFormat("yyyyMMddHHmmss").format(Date(System.currentTimeMillis()))
    }
}
