package rtc.engine

import io.agora.rtc2.IRtcEngineEventHandler

/**
 * Every callback has an empty default body. An implementer overrides only the events it handles,
 * and any event it doesn't override is dropped without notice.
 */
interface RtcEventListener {

    /**
     * 收到接收端的数据，适用于双向数据流传输
     *
     * @param uid      发多端用户id
     * @param streamId 数据流id，可通过 创建数据流 来获得
     * @param data     接收的数据
     */
    fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {}

    /**
     * User is joined.
     * Triggered when the new user joined the channel,
     * if the user is in the communication profile, or
     * the host joined the channel, if the user is in the live broadcasting profile.
     *
     * @param uid     id of the user joing in the channel.
     * @param elapsed The time elapsed between the local user calling the joinChannel()
     * method and this callback, in milliseconds.
     */
    fun onUserJoined(uid: Int, elapsed: Int) {}

    /**
     * 用户失去连接或主动退出频道的回调
     * <p/>
     * Triggered when user is offline.
     *
     * @param uid    the offline user id.
     * @param reason the reason why the user is offline.
     *               i.  Dropped by server.
     *               ii. Exit channel actively.
     */
    fun onUserOffline(uid: Int, reason: Int) {}

    /**
     * 角色控制的回调，可以在这里进行关于角色的切换
     *
     * @param oldRole 旧的角色
     * @param newRole 现在的角色
     */
    fun onClientRoleChanged(oldRole: Int, newRole: Int) {}

    /**
     * 网络连接状态的回调
     *
     * @param state
     * @param reason
     */
    fun onConnectionStateChanged(state: Int, reason: Int) {}

    /**
     * 错误回调，当 errorcode 为负数的时候，都是严重的错误，可能导致程序不能正常运行或功能缺失等问题
     * <p/>
     * Triggered when error occurs.
     *
     * @param err error code.
     */
    fun onError(err: Int) {}

    /**
     * 第一帧收到的远程视频流并解码成功的回调，在对端调用joinchannel后会收到此回调
     *
     * @param uid     用户id
     * @param width   视频宽
     * @param height  视频高
     * @param elapsed 耗时
     */
    fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {}

    /**
     * 远程视频尺寸已更改的回调
     *
     * @param uid      用户id
     * @param width    视频宽
     * @param height   视频高
     */
    fun onVideoSizeChanged(uid: Int, width: Int, height: Int) {}

    /**
     * 远程视频流状态发生改变的回调
     *
     * @param uid
     * @param state
     */
    fun onRemoteVideoStateChanged(uid: Int, state: Int) {}

    /**
     * 加入频道的回调
     *
     * @param channel
     * @param uid         用户id
     * @param elapsed     加入频道耗时
     */
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}

    /**
     * SDK 断开后重新加入频道的回调
     * 一般指掉线之后的回调
     * @param channel
     * @param uid         用户id
     * @param elapsed     加入频道耗时
     */
    fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}

    /**
     * 音频播放状态的回调
     *
     * @param state
     * @param errorCode
     */
    fun onAudioMixingStateChanged(state: Int, errorCode: Int) {}

    /**
     * 音频路由的回调
     *
     * @param route 可选参数
     *              AUDIO_ROUTE_DEFAULT = -1;
     *              AUDIO_ROUTE_HEADSET = 0;
     *              AUDIO_ROUTE_EARPIECE = 1;
     *              AUDIO_ROUTE_HEADSETNOMIC = 2;
     *              AUDIO_ROUTE_SPEAKERPHONE = 3;
     */
    fun onAudioRouteChanged(route: Int) {}

    /**
     * 收到用户语音的分贝回调
     * 启用此回调后，SDK 会按 interval 设定的时间间隔，触发此回调，报告给应用程序本地用户以及加入频道的，所有有发言的用户的 ID及音量信息
     *
     * AudioVolumeInfo:
     * uid：说话者的用户 ID。
     * volume：说话者的音量（0~255）。
     * vad: 本地用户是否在说话: 1: 在说话；0: 没说话, 该参数不能判断远端用户是否在说话。
     * @param speakers : volume 分贝
     * @param totalVolume : 总体分贝
     */
    fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {}

    /**
     * 统计上报（实时视频）
     *
     * @param stats {@link io.agora.rtc2.IRtcEngineEventHandler.RtcStats}
     */
    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {}

    /**
     * SDK 跟服务器断开连接，调用 leaveChannel 退出频道的回调
     *
     * @param stats : 在调用 leaveChannel 时返回了 频道总时长，用户和进行媒体通话时的时长。
     */
    fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {}

    /**
     * 统计上报
     *
     * @param stats {@link io.agora.rtc2.IRtcEngineEventHandler.LocalVideoStats}
     */
    fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {}

    /**
     * 本地视频首帧渲染完成的回调，即视频已经在textureview或者surfaceview中渲染完成时的回调
     *
     * @param width   渲染视频宽
     * @param height  渲染视频高
     * @param elapsed 耗时
     */
    fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {}

    /**
     * Error counterpart of onStreamMessage for the same uid and streamId. Like every callback here
     * it does nothing unless overridden.
     */
    fun onStreamMessageError(
        uid: Int,
        streamId: Int,
        error: Int,
        missed: Int,
        cached: Int
    ) {}

    /**
     * delay and lost arrive as Short rather than Int, and an override has to keep these parameter
     * types to match.
     */
    fun onAudioQuality(
        uid: Int,
        quality: Int,
        delay: Short,
        lost: Short
    ) {}

    /**
     * 收到远程音频统计的回调
     */
    fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}

    /**
     * 收到远程视频统计的回调
     */
    fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {}

    /**
     * 本地推流的回调
     */
    fun onStreamPublished(
        arg1: Int,
        arg2: Int,
        arg3: Int,
        arg4: Int
    ) {}

    /**
     * LastmileProbeResult
     */
    fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult?) {}

    /**
     * 请求 token 的回调，包括调用 join channel 时使用的 token 超时的回调
     */
    fun onRequestToken() {}

    /**
     * state and error are raw Int values, and nothing here maps them to named states.
     */
    fun onLocalVideoStateChanged(state: Int, error: Int) {}

    /**
     * This is separate from onFirstRemoteVideoDecoded even though both carry uid, size and
     * elapsed. An implementer has to override the one it needs, or both.
     */
    fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {}

    /**
     * url is nullable, so a handler that keys state by url has to accept null.
     */
    fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {}

    fun onChannelMediaRelayStateChanged(state: Int, code: Int) {}

    /**
     * Single-number counterpart of onLastmileProbeResult. Each has its own empty default, so
     * overriding one does not deliver the other.
     */
    fun onLastmileQuality(quality: Int) {}

    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    fun onLocalAudioStateChanged(state: Int, error: Int) {}

    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}
}
