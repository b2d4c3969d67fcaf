package com.obrovan.core.rtc.service

import android.content.Context
import android.view.TextureView
import app.lifecycle.BreakRuleListener
import com.obrovan.core.rtc.bean.SuspendInfo
import rtc.config.ChannelConfig
import com.obrovan.core.rtc.config.VideoEncoderConfig
import com.obrovan.core.rtc.constant.AgoraRole
import com.obrovan.core.rtc.constant.RtcServiceType
import com.obrovan.core.rtc.constant.VideoMode
import rtc.engine.RtcEventListener
import rtc.engine.RtcEventListener2
import app.camera2.VideoFrame2
import io.agora.rtc2.video.ChannelMediaInfo
import java.io.File

/**
 * RTC service
 *
 */
interface IRtcService {

    /**
     * get the unique code of the service type
     *
     * @return service type
     */
    fun getServiceType(): RtcServiceType

    /**
     * get texture view for rendering video
     *
     * @param uid uid of the desire view
     * @return render target
     */
    fun getTextureView(uid: Int): TextureView? {
        // This overload always passes a null tag, so every implementation of the two-argument form
        // must accept null. getTextureViewEx, by contrast, takes a non-null tag and only serves
        // channels joined through joinChannelEx, so the two lookups must not be mixed for the same
        // uid.
        return getTextureView(uid, null)
    }

    /**
     * get texture view for rendering video
     *
     * @param uid uid of the desire view
     * @return render target
     */
    fun getTextureView(uid: Int, tag: String?): TextureView?

    /**
     * get texture view for rendering video of a channel joined by [IRtcService.joinChannelEx]
     *
     * @param uid uid of the desire view
     * @return render target
     */
    fun getTextureViewEx(uid: Int, tag: String?): TextureView?

    /**
     * get role
     *
     * @return role
     */
    fun getRole(): AgoraRole

    /**
     * get channel id
     *
     * @return channel id
     */
    fun getChannelId(): String?

    /**
     * get user id
     *
     * @return user id
     */
    fun getUid(): String

    /**
     * get numeric user id
     *
     * @return numeric user id
     */
    fun getNumId(): Int

    /**
     * set numeric user id
     *
     * @param numId
     */
    fun setNumId(numId: Int)

    /**
     * set user id
     */
    fun setUid(value: String)

    /**
     * is video enabled
     *
     * @return enable status
     */
    fun isVideoEnabled(): Boolean

    /**
     * get device score
     *
     * @return device score
     */
    fun getDeviceScore(): Int

    /**
     * register event handler
     *
     * @param handler event handler
     */
    fun registerEventHandler(handler: RtcEventListener?)

    /**
     * unregister event handler
     *
     * @param handler event handler
     */
    fun unRegisterEventHandler(handler: RtcEventListener?)

    /**
     * clear event handler from rtc service
     */
    fun clearEventHandler()

    /**
     * register break rule listener
     *
     * @param handler break rule listener
     */
    fun registerBreakRuleListener(handler: BreakRuleListener)

    /**
     * unregister break rule listener
     *
     * @param handler break rule listener
     */
    fun unRegisterBreakRuleListener(handler: BreakRuleListener)

    /**
     * clear break rule listeners from rtc service
     */
    fun clearBreakRuleListener()

    /**
     * enable or disable video
     *
     * @param enable enable or disable
     */
    fun setEnableVideo(enable: Boolean)

    /**
     * enable video with the given encoder configuration
     *
     * @param config configuration
     */
    fun enableVideo(config: VideoEncoderConfig?)

    /**
     * set channel config and join channel
     *
     * @param config channel config
     * @return result after joining channel
     */
    fun joinChannel(config: ChannelConfig): Int

    /**
     * leave channel
     */
    fun leaveChannel()

    /**
     * 依据角色类型，调整他边的配置
     *
     * @param role agora role
     */
    fun changeRole(role: AgoraRole, encoderConfig: VideoEncoderConfig = VideoEncoderConfig(), publishVideo: Boolean, publishAudio: Boolean = true)

    /**
     * set video encoder configuration
     *
     * @param config configuration
     */
    fun setVideoEncoderConfig(config: VideoEncoderConfig?)

    /**
     * 推流至CDN
     *
     * @param url
     */
    fun setPushUrl(url: String?)

    /**
     * enable local video
     *
     * @param enable enable or disable
     */
    fun enableLocalVideo(enable: Boolean)

    /**
     * mute all video streams
     *
     * @param mute mute or not
     */
    fun muteAllRemoteVideoStream(mute: Boolean)

    /**
     * mute all audio streams
     *
     * @param mute mute or not
     */
    fun muteAllRemoteAudioStream(mute: Boolean)

    /**
     * mute one audio stream with uid
     *
     * @param uid uid of the receiver
     * @param mute mute or not
     */
    fun muteRemoteAudioStream(uid: Int, mute: Boolean)

    /**
     * mute or unmute audio collecting
     *
     * @param mute mute or not
     */
    fun muteLocalAudioStream(mute: Boolean, tag: String? = null): Boolean

    /**
     * mute local video stream
     *
     * @param mute mute or not
     */
    fun muteLocalVideoStream(mute: Boolean)

    /**
     * pause video collecting
     */
    fun pauseVideo()

    /**
     * resume video collecting
     */
    fun resumeVideo()

    /**
     * 切换扬声器为听筒或者扬声器
     *
     * @return true - 切换成功, false - 切换失败
     */
    fun switchSpeakerPhone(isEnable: Boolean): Boolean

    /**
     * This only reads the audio route; switchSpeakerPhone is the call that changes it. A caller
     * that wants to toggle should read this first and pass the opposite value, because
     * switchSpeakerPhone takes an explicit target rather than flipping.
     */
    fun isSpeakerphoneEnabled(): Boolean

    /**
     * 切换相机
     *
     * @return true - 切换成功, false - 切换失败
     */
    fun switchCamera(): Boolean


    /**
     * 设置跳房间的频道规则
     *
     * @param suspendInfo 需要跳转房间的信息
     */
    fun setChannelBreakTheRule(context: Context?, suspendInfo: SuspendInfo?)

    /**
     * 设置跳房间的频道规则
     */
    fun setChannelBreakTheRule()

    /**
     * 加入多人通话房间
     *
     * @param role [PRESENT] 主持人/[MIC_SPEAKER] 上麦/[AUDIENCE] 观众
     * @param userId 房间内的用户Id，频道内的uid使用 [IRtcService.createChannelMediaInfo] 生成
     */
    fun joinChannelEx(token: String?, channelId: String?, role: AgoraRole, source: String, listener: RtcEventListener2?)
    /**
     * The channel is identified by channelId alone, so the id must match the one given to
     * joinChannelEx exactly. Inside that channel the numeric uid comes from createChannelMediaInfo
     * rather than from the string userId, so the same values are needed when building media relay
     * infos.
     */
    fun leaveChannelEx(channelId: String?)

    /**
     *  生成 agora rtc sdk 跨房间音视频源和目标频道的必输参数
     * */
    fun createChannelMediaInfo(channelId: String?, token: String?, uid: Int): ChannelMediaInfo?

    /**
     * Starts the media stream relay.
     */
    fun startChannelMediaRelay(sourceChannelInfo: ChannelMediaInfo?, destinationChannelInfo: ChannelMediaInfo?): Int

    /**
     * Stops relaying media streams across channels.
     */
    fun stopChannelMediaRelay()

    /**
     * 混音、合流
     *
     * @param audioFilePath 网络文件或本地文件
     */
    fun startAudioMixing(audioFilePath: String?, loop: Boolean, replace: Boolean, cycle: Int)

    /**
     * 停止播放混合音乐
     */
    fun stopAudioMixing()

    /**
     * 暂停播放混音
     */
    fun pauseAudioMixing()

    /**
     * 恢复播放混音
     */
    fun resumeAudioMixing()

    /**
     * 获取当前播放时间
     */
    fun getAudioMixingCurrentPosition(): Int

    /**
     * Read this together with getAudioMixingCurrentPosition to show progress. For example, a
     * position of 30 against a duration of 120 gives 25 percent. The duration can be zero before
     * mixing starts, so guard against that before dividing.
     */
    fun getAudioMixingDuration(): Int

    /**
     * Adjusts the playback volume of the local audio mixing file or online music file.
     */
    fun adjustAudioMixingVolume(volumeValue: Int)

    /**
     * Retrieves the volume of the local audio mixing file or online music file.
     */
    fun getAudioMixingVolume(): Int

    /**
     * Adjusts the recording volume.
     */
    fun adjustRecordingSignalVolume(volumeValue: Int)

    /**
     * 播放背景音乐
     */
    fun playMusic(
            audioFilePath: String?,
            loop: Boolean
    )

    /**
     * 播放背景音乐，指定循环次数
     */
    fun playMusic(audioFilePath: String?, cycle: Int)

    /**
     * 播放鼓掌音效
     */
    fun playApplaud(loopCount: Int, replace: Boolean)

    /**
     * 播放笑声音效
     */
    fun playLaugh(loopCount: Int, replace: Boolean)

    /**
     * 设置是否正在播放混音
     */
    fun setIsPlayAudioMixing(isPlayAudioMixing: Boolean)

    /**
     * 播放音效
     *
     * @param soundId 音效id
     * @param path    音效地址
     */
    fun playEffect(soundId: Int, path: String?, loop: Int, replace: Boolean)

    /**
     * 重置当前音频option
     */
    fun resetAudio()

    /**
     * 停止播放背景音
     */
    fun stopMusic()

    /**
     * 切换人声音乐为原音
     */
    fun switchMusicType(audioFile: String, delayTime: Int)

    /**
     * 获取日志目录
     */
    fun getLogDir(): File

    /**
     * 设置video mixing layout的参数
     */
    fun setVideoCompositingLayout(uids: IntArray)

    /**
     * 设置video mixing layout的参数（需要设置tag）
     */
    fun setVideoCompositingLayout(uids: IntArray, tag: String?)

    /**
     * 清除水印
     */
    fun clearWatermark(tag: String? = "")

    /**
     * 重新关联无名房刚指定的类型和权限，房间模式（3人、7人、通话）。
     */
    fun setNoNameAuth(videoMode: VideoMode?, privilege: String?)

    /**
     * 重置agora manager
     */
    fun resetAgoraManagerParams()

    /**
     * 创建channel消息通道
     * @param reliable 是否可靠
     * @param ordered 是否有序
     */
    fun createDataStream(reliable: Boolean, ordered: Boolean): Int

    /**
     * 发送channel消息
     * @param streamId 消息通道ID
     * @param data 消息数据
     */
    fun sendStreamMessage(streamId: Int, data: ByteArray)

    /**
     * 是否启用自定义视频采集
     */
    fun isEnabledCustomVideoCapture(): Boolean

    /**
     * 推送自定义视频帧
     */
    fun pushVideoFrame(videoFrame: VideoFrame2)

    /**
     * 设置本地人声的音效
     */
    fun setLocalVoiceReverbPreset(preset: Int)

    /**
     * 销毁通道
     *
     * @param channelId 频道id，默认为空
     */
    fun destroy(channelId: String = "")

    /**
     * The parameter defaults to true, so a bare call takes the destroy path. Pass false explicitly
     * when that is not wanted.
     */
    fun removePublishStream(destroy: Boolean = true)

    /**
     * This reports whether joinChannel has been called. The Int that joinChannel returns is the
     * separate place to read the result of the join itself.
     */
    fun isJoinChannelInvoked(): Boolean
}
