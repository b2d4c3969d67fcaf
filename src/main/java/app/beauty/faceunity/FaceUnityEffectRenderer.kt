/*
 * Wraps the FaceUnity render and AI kits as an effect processor for camera frames. Construction
 * waits up to three seconds on a shared latch that the previous instance's destroy opens, loads
 * the face and human AI bundles after existence and MD5 checks, and installs a FaceBeauty item
 * built from the scenario's BeautyModel. Each process call turns a ProcessorInput into
 * FURenderInputData with rotation and mirror matrices, renders it, reads the first face rect, and
 * reports frame size, rotation and tracking state to listeners. loadItem adds sticker props on the
 * caller's thread, while stop and destroyItem remove props on a single-thread executor; destroy
 * releases both kits and opens the latch for the next instance.
 */
package app.beauty.faceunity

import android.graphics.Point
import android.graphics.RectF
import android.opengl.GLES11Ext
import android.os.SystemClock
import app.device.DeviceLevelUtils
import app.log4.LogFacade
import app.processor.ProcessorListener
import app.processor.ProcessorOutput
import app.processor.ProcessorState
import app.render2.ProcessorInput
import app.util2.FileMd5Calculator
import beauty.BeautyChangeListener
import beauty.BeautyController
import beauty.BeautyProcessor
import beauty.config.ProcessorConfig
import beauty2.BeautyModelManager
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.sticker.Sticker
import com.faceunity.wrapper.faceunity
import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.base.camera.processor.constant.ExtraResourceType
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves as the EffectProcessor and also as the BeautyChangeListener handed to its own
 * BeautyProcessor, so model changes made through getSession come back into onBeautyModelChanged.
 */
internal class FaceUnityEffectRenderer(
	listener: ProcessorListener?,
	private val config: ProcessorConfig) : EffectProcessor, BeautyChangeListener {
	
	/**
	 * Incremented once per frame that reaches rendering and reset to 0 by destroy; process uses it
	 * to log only every 75th successful frame.
	 */
	@Volatile
	var frameIndex: Int = 0
	
	/**
	 * Tracking value from the previous frame, passed to listeners together with the current one so
	 * they can see transitions such as 0 to 1.
	 */
	@Volatile
	private var lastTrackingState: Int = 0
	
	private val logTag: String = javaClass.simpleName
	private val renderLock = Object()
	private val nativeLock = Object()
	/**
	 * Instance returned by getInstance, shared by whatever else uses FURenderKit; destroy releases
	 * it.
	 */
	private val renderKit: FURenderKit = FURenderKit.getInstance()
	
	/**
	 * A copy-on-write set lets listeners be added or removed from other threads while process
	 * iterates it, and ignores a listener added twice.
	 */
	private val listeners = CopyOnWriteArraySet<ProcessorListener>()
	
	private val threadFactory: ThreadFactory = ThreadFactory { newEffectThread(it) }
	
	/**
	 * One worker with an unbounded queue runs prop removals in order; DiscardPolicy drops tasks
	 * submitted after shutdown instead of throwing.
	 */
	private var executor: ExecutorService? = ThreadPoolExecutor(1, 1, 0,
	                                                           TimeUnit.MILLISECONDS, LinkedBlockingQueue(), threadFactory,
	                                                           ThreadPoolExecutor.DiscardPolicy())
	
	/**
	 * Makes destroy run once and makes process return an empty output once set.
	 */
	private val destroyed = AtomicBoolean(false)
	
	/**
	 * faceRect and frameSize are reused every frame and passed to listeners by reference, so a
	 * listener that keeps them sees the next frame's values.
	 */
	private val faceRect = RectF()
	private val frameSize = Point()
	
	private val beautyController: BeautyProcessor
	/**
	 * Stays 1 unless device-level optimization is enabled; onBeautyModelChanged applies
	 * colorIntensity only at 4 or above and its extended group only at 1 or above.
	 */
	private var deviceLevel = 1
	
	/**
	 * Order matters: wait for the previous instance, load AI bundles, tune the face processor,
	 * then install FaceBeauty before creating the controller that calls back into this object.
	 */
	init {
		// 等待上一个退出
		initLatch.await(3, TimeUnit.SECONDS)
		// await returns after three seconds even if the latch is still closed; a fresh latch is
		// then created, which this instance's destroy counts down.
		initLatch = CountDownLatch(1)
		
		FaceunityLogger.getLogger().v(
			logTag,
			"init :: instance count = ${instanceCount.incrementAndGet()}, hashCode = ${hashCode()}, beautyScenario = ${config.beautyScenario}, save = ${config.saveModel}")
		
		if (config.enableDeviceLevelOptimize) {
			deviceLevel = DeviceLevelUtils.getDeviceLevel()
			FaceunityLogger.getLogger().d(logTag, "init :: deviceLevel = $deviceLevel")
		}
		
		destroyed.set(false)
		listener?.let { listeners.add(it) }
		
		// The boolean result is ignored here; loadItem calls this again and reports a missing face
		// bundle as 401.
		loadAiProcessors()
		
		// 设置人脸算法质量
		FUAIKit.getInstance().faceProcessorSetFaceLandmarkQuality(1)
		// 设置人脸算法人脸数
		FUAIKit.getInstance().setMaxFaces(4)
		
		//加载场景美颜配置
		val beautyModelManager = BeautyModelManager
		beautyModelManager.setScenarios(config.beautyScenariosConfig)
		
		// Falls back to the built-in default model when config.beautyScenario is null or the
		// scenario lookup yields null.
		val beautyModel = config.beautyScenario?.let { beautyModelManager.getBeautyModelByScenario(it) }
			?: BeautyModel("", 0.0, false, 0.6, 0.0, 0.35, 4, 0.7, 0.35, 0.0, 0.0, 0.15, false, 0.0, 0.0,
			               0.7, 0.0, 0.15, 0.0, 0.0, 0.0, 0.5, 0.5, true)
		val faceBeauty = FaceBeauty(FUBundleData("graphics/face_beautification.bundle", "face_beautification.bundle"))
		faceBeauty.isEnable = true
		faceBeauty.filterName = beautyModel.filterName //滤镜
		faceBeauty.filterIntensity = beautyModel.filterLevel
		faceBeauty.enableHeavyBlur = beautyModel.enableHeavyBlur
		faceBeauty.blurType = 2
		faceBeauty.blurIntensity = beautyModel.blurLevel
		//美肤
		faceBeauty.colorIntensity = beautyModel.colorLevel
		faceBeauty.redIntensity = 0.5
		//美型
		faceBeauty.faceShape = 4 //美型模式
		faceBeauty.faceShapeIntensity = beautyModel.faceShapeLevel
		faceBeauty.forHeadIntensity = beautyModel.foreHeadLevel
		//大眼
		faceBeauty.eyeEnlargingIntensity = beautyModel.eyeEnlargingLevel
		// Eye circle takes the same level as eye enlarging, matching what onBeautyModelChanged
		// does.
		faceBeauty.eyeCircleIntensity = beautyModel.eyeEnlargingLevel
		faceBeauty.canthusIntensity = 0.0
		faceBeauty.eyeSpaceIntensity = 0.5
		faceBeauty.eyeRotateIntensity = 0.5
		faceBeauty.removePouchIntensity = 0.0
		//亮眼
		faceBeauty.eyeBrightIntensity = 0.0
		//瘦脸
		faceBeauty.cheekThinningIntensity = beautyModel.cheekThinLevel
		// Small-cheek takes the cheek-thin level as well, as in onBeautyModelChanged.
		faceBeauty.cheekSmallIntensity = beautyModel.cheekThinLevel
		faceBeauty.cheekVIntensity = 0.0
		faceBeauty.cheekNarrowIntensity = 0.0
		faceBeauty.philtrumIntensity = 0.5  //人中
		faceBeauty.noseIntensity = beautyModel.deformNose
		faceBeauty.longNoseIntensity = 0.5 //长鼻
		faceBeauty.toothIntensity = beautyModel.whiteTooth //牙齿
		faceBeauty.smileIntensity = beautyModel.smilesFolds //微笑
		faceBeauty.mouthIntensity = 0.5
		faceBeauty.chinIntensity = beautyModel.chinLevel //下巴
		faceBeauty.nonSkinBlurIntensity = 0.5
		renderKit.setFaceBeauty(faceBeauty)
		listener?.onScenarioChanged(config.beautyScenario ?: "")
		
		// Created last so the callback target passed in is already configured.
		beautyController = BeautyProcessor(config.saveModel, config.beautyScenario ?: "", beautyModel, this@FaceUnityEffectRenderer)
	}
	
	/**
	 * Returns only the face processor's result; a human bundle that is missing or fails is
	 * reported to listeners but does not change the return value.
	 */
	private fun loadAiProcessors(): Boolean {
		val results = config.extraResources
		var faceResult = false
		config.extraResources[ExtraResourceType.AI_FACE_PROCESSOR]?.let {
			if (!config.extraResources.isEmpty()) {
				faceResult = loadExtraBundle(it, FUAITypeEnum.FUAITYPE_FACEPROCESSOR, config.aiFaceBundleMd5)
			}
		}
		val humanBundlePath = results[ExtraResourceType.AI_HUMAN_PROCESSOR]
		LogFacade.debug(logTag, "aiHumanBundlePath = $humanBundlePath")
		humanBundlePath?.let {
			loadExtraBundle(it, FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR, config.aiHumanBundleMd5)
		}
		return faceResult
	}
	
	/**
	 * Checks run in order: existence, MD5, then load only if that AI type is not loaded yet. The
	 * MD5 is computed on every call, including for a type that is already loaded. A path without
	 * "/" skips the existence check, and an empty or null expected md5 skips comparison, e.g. md5
	 * = "" with any file hash goes straight to loading.
	 */
	private fun loadExtraBundle(path: String, type: FUAITypeEnum, md5: String?): Boolean {
		try {
			// 首先检测已下载到本地, 路径是否存在或者已下载
			if (path.contains("/") && !File(path).exists()) {
				FaceunityLogger.getLogger().d(logTag, "loadExtraBundle :: type = $type, bundle not downloaded yet!", true)
				return false
			}
			// 其次要检查md5是否正确
			val fileMd5 = FileMd5Calculator.calculateMd5(path)
			if (!md5.isNullOrEmpty() && fileMd5 != md5) {
				FaceunityLogger.getLogger().d(logTag, "loadExtraBundle :: type = $type,  md5 = $md5   fileMd5 = $fileMd5,  not verifyMd5 yet!", true)
				return false
			}
			
			val aiKit = FUAIKit.getInstance()
			// Only a real load attempt notifies listeners, with code 0 on success or 403 if the
			// type is still not loaded afterwards; the already-loaded case returns true silently.
			if (!aiKit.isAIProcessorLoaded(type)) {
				// 加载AI模型
				aiKit.loadAIProcessor(path, type)
				val loadExtraResource = aiKit.isAIProcessorLoaded(type)
				val errorCode = if (loadExtraResource) 0 else 403
				FaceunityLogger.getLogger().g(logTag, "loadExtraBundle :: type = $type, path = $path, md5 = $md5, fileMd5 = $fileMd5, success = $loadExtraResource", true)
				listeners.forEach {
					it.onResourceReady(type.toString(), path, fileMd5 ?: "", md5 ?: "",
					                   ProcessorState(getDeviceModel(), errorCode, if (errorCode != 0) "load failed" else ""))
				}
				return loadExtraResource
			}
			FaceunityLogger.getLogger().d(logTag, "loadExtraBundle :: type = $type, already load")
			return true
		} catch (e: Exception) {
			// Any exception becomes code 1 with the exception message and an empty file hash.
			FaceunityLogger.getLogger().i(logTag, "loadExtraBundle :: type = $type failed, exp = ${e.message}", true)
			e.printStackTrace()
			listeners.forEach {
				it.onResourceReady(type.toString(), path, "", md5 ?: "",
				                   ProcessorState(getDeviceModel(), 1, e.message ?: ""))
			}
			return false
		}
	}
	
	/**
	 * Builds the render input before checking destroyed, so a destroyed renderer still allocates
	 * per-frame data but never calls renderWithInput.
	 */
	override fun process(input: ProcessorInput): ProcessorOutput {
		val start = SystemClock.elapsedRealtime()
		
		val data = FURenderInputData(input.width, input.height)
		// A texture is attached only for a positive id; external OES textures are flagged
		// differently from ordinary 2D ones.
		if (input.texture.texId > 0) {
			data.texture = FURenderInputData.FUTexture(if (input.texture.texFormat == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE else FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE, input.texture.texId)
		}
		// The NV21 buffer goes in only when buffer return is requested, so a texture-only frame
		// renders without image data.
		if (input.buffer.isNeedBufferReturn) {
			data.imageBuffer = FURenderInputData.FUImageBuffer(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER, input.buffer.data, input.buffer.width, input.buffer.height)    // 采图buffer
		}
		val renderConfig = FURenderInputData.FURenderConfig()
		renderConfig.isNeedBufferReturn = input.buffer.isNeedBufferReturn
		renderConfig.externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA
		
		// 摄像头参数设置
		
		renderConfig.inputOrientation = input.rotation
		renderConfig.deviceOrientation = 0
		renderConfig.cameraFacing = if (input.isFacingFront) CameraFacingEnum.CAMERA_FRONT else CameraFacingEnum.CAMERA_BACK
		
		// Rotation plus mirror picks the input matrix; e.g. rotation 90 without mirror gives
		// CCROT270, with mirror CCROT90_FLIPVERTICAL. Any rotation outside 0, 90, 180 and 270 is
		// treated like 0.
		val inputMatrix = if (input.rotation == 0) {
			if (input.isUseMirror) FUTransformMatrixEnum.CCROT0_FLIPHORIZONTAL else FUTransformMatrixEnum.CCROT0
		} else if (input.rotation == 180) {
			if (input.isUseMirror) FUTransformMatrixEnum.CCROT0_FLIPVERTICAL else FUTransformMatrixEnum.CCROT180
		} else if (input.rotation == 90) {
			if (input.isUseMirror) FUTransformMatrixEnum.CCROT90_FLIPVERTICAL else FUTransformMatrixEnum.CCROT270
		} else if (input.rotation == 270) {
			if (input.isUseMirror) FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL else FUTransformMatrixEnum.CCROT90
		} else {
			if (input.isUseMirror) FUTransformMatrixEnum.CCROT0_FLIPHORIZONTAL else FUTransformMatrixEnum.CCROT0
		}
		renderConfig.inputBufferMatrix = inputMatrix
		renderConfig.inputTextureMatrix = inputMatrix
		// The output matrix is applied only for non-zero rotation; for rotation 0 the value set
		// below has no effect.
		renderConfig.isOutputMatrixEnable = input.rotation != 0
		renderConfig.outputMatrix =
			if (input.rotation == 0) {
				if (input.isUseMirror) FUTransformMatrixEnum.CCROT0_FLIPHORIZONTAL else FUTransformMatrixEnum.CCROT0
			} else if (input.rotation == 180) {
				if (input.isUseMirror) FUTransformMatrixEnum.CCROT0_FLIPVERTICAL else FUTransformMatrixEnum.CCROT180
			} else if (input.rotation == 90) {
				if (input.isUseMirror) FUTransformMatrixEnum.CCROT90 else FUTransformMatrixEnum.CCROT90_FLIPVERTICAL
			} else if (input.rotation == 270) {
				if (input.isUseMirror) FUTransformMatrixEnum.CCROT90 else FUTransformMatrixEnum.CCROT90
			} else {
				if (input.isUseMirror) FUTransformMatrixEnum.CCROT0_FLIPHORIZONTAL else FUTransformMatrixEnum.CCROT0
			}
		data.renderConfig = renderConfig
		
		// After destroy the returned texture id is 0 with no buffer, so callers get no output.
		if (destroyed.get()) {
			return ProcessorOutput(0, false, null, input.rotation)
		}
		val output = renderKit.renderWithInput(data)
		
		//算法识别人脸轮廓
		val faceRectArray = FloatArray(4)
		// The rect of face index 0 is read only when fuIsTracking returns exactly 1; for any other
		// value the shared rect is emptied.
		if (faceunity.fuIsTracking() == 1) {
			faceunity.fuGetFaceInfo(0, "face_rect", faceRectArray)
			faceRect.set(faceRectArray.getOrNull(0) ?: 0F, faceRectArray.getOrNull(1) ?: 0F, faceRectArray.getOrNull(2) ?: 0F, faceRectArray.getOrNull(3) ?: 0F)
		} else {
			faceRect.setEmpty()
		}
		frameSize.set(input.width, input.height)
		
		val texture = output.texture
		if (texture != null && texture.texId > 0) {
			// Successful frames log at indices 0, 75, 150 and so on, while a missing output
			// texture is logged as an error on every frame.
			if (frameIndex % 75 == 0) {
				FaceunityLogger.getLogger().v(
					logTag,
					"renderNv21Image[${Thread.currentThread().name}] :: index = $frameIndex, cost = ${SystemClock.elapsedRealtime() - start}ms, size = ${input.width} x ${input.height}, in-texId = ${input.texture.texId}, out-texId = ${output.texture?.texId}, rotation = ${input.rotation}, status = ${getRenderStatus()}, face = ${faceRectArray.joinToString()}")
			}
		} else {
			FaceunityLogger.getLogger().e(
				logTag,
				"renderNv21Image[${Thread.currentThread().name}] :: index = $frameIndex, cost = ${SystemClock.elapsedRealtime() - start}ms, size = ${input.width} x ${input.height}, in-texId = ${input.texture.texId}, out-texId = ${output.texture?.texId}, rotation = ${input.rotation}, status = ${getRenderStatus()}")
		}
		
		// Listeners are notified every frame, not only when tracking changes.
		notifyTrackingChanged(frameSize, input.rotation, faceRect, faceunity.fuIsTracking())
		frameIndex++
		
		return ProcessorOutput(output.texture?.texId ?: 0, false, output.image?.buffer, input.rotation)
	}
	
	/**
	 * Diagnostic string of the kit's system error, GL error and tracking value, used in per-frame
	 * logs.
	 */
	fun getRenderStatus(): String {
		return "sys(${faceunity.fuGetSystemError()}), gl(${faceunity.fuCheckGLError()}), tracking(${faceunity.fuIsTracking()})"
	}
	
	/**
	 * Asynchronous: returns before props are removed, and listeners get onStateChanged from the
	 * executor thread afterwards.
	 */
	override fun stop() {
		FaceunityLogger.getLogger().d(logTag, "unLoadAllItem ::")
		executor?.execute {
			renderKit.propContainer.removeAllProp()
			listeners.forEach { it.onStateChanged(ProcessorState(getDeviceModel())) }
		}
	}
	
	
	/**
	 * getAndSet makes a second call return at once. Tasks already queued still run after shutdown,
	 * new submissions are skipped once executor is null, and the latch is counted down last so a
	 * waiting constructor starts only after the kits are released.
	 */
	override fun destroy() {
		if (destroyed.getAndSet(true)) return
		
		FaceunityLogger.getLogger().d(logTag, "destroy :: ${instanceCount.decrementAndGet()}, hashCode = ${hashCode()}")
		executor?.shutdown()
		executor = null
		frameIndex = 0
		renderKit.release()
		FUAIKit.getInstance().releaseAllAIProcessor()
		
		listeners.forEach { it.onStateUpdated(ProcessorState(getDeviceModel())) }
		listeners.clear()
		initLatch.countDown()
	}
	
	/**
	 * Identical to destroy, so the instance cannot be used after reset.
	 */
	override fun reset() {
		destroy()
	}
	
	/**
	 * Turning beauty off only disables the item and returns, so the other parameters keep their
	 * previous values until beauty is turned on again.
	 */
	override fun onBeautyModelChanged(beautyModel: BeautyModel) {
		FaceunityLogger.getLogger().v(logTag, "onBeautyParamChanged :: params = $beautyModel")
		
		if (!beautyModel.enableBeauty) {
			//关闭美颜功能
			renderKit.faceBeauty?.isEnable = false
			return
		}
		
		renderKit.faceBeauty?.isEnable = true
		//滤镜
		renderKit.faceBeauty?.filterName = beautyModel.filterName
		renderKit.faceBeauty?.filterIntensity = beautyModel.filterLevel
		renderKit.faceBeauty?.enableHeavyBlur = beautyModel.enableHeavyBlur
		// 美肤
		renderKit.faceBeauty?.blurIntensity = beautyModel.blurLevel * 6
		// Below level 4 colorIntensity keeps whatever value it already had.
		if (deviceLevel >= 4) {
			renderKit.faceBeauty?.colorIntensity = beautyModel.colorLevel
		}
		// 美型
		//美型模式
		renderKit.faceBeauty?.faceShape = beautyModel.faceShape
		renderKit.faceBeauty?.faceShapeIntensity = beautyModel.faceShapeLevel
		//瘦脸
		renderKit.faceBeauty?.cheekThinningIntensity = beautyModel.cheekThinLevel
		//大眼
		renderKit.faceBeauty?.eyeEnlargingIntensity = beautyModel.eyeEnlargingLevel
		// With optimization disabled deviceLevel stays 1, so this group is applied.
		if (deviceLevel >= 1) {
			//小脸
			renderKit.faceBeauty?.cheekSmallIntensity = beautyModel.cheekThinLevel
			//圆眼
			renderKit.faceBeauty?.eyeCircleIntensity = beautyModel.eyeEnlargingLevel
			//下巴
			renderKit.faceBeauty?.chinIntensity = beautyModel.chinLevel
			renderKit.faceBeauty?.forHeadIntensity = beautyModel.foreHeadLevel
			renderKit.faceBeauty?.noseIntensity = beautyModel.deformNose
			renderKit.faceBeauty?.mouthIntensity = beautyModel.deformZoomMouth
			renderKit.faceBeauty?.forHeadIntensity = beautyModel.hairLine
			renderKit.faceBeauty?.sharpenIntensity = beautyModel.sharpen
			renderKit.faceBeauty?.eyeBrightIntensity = beautyModel.lightEye
			renderKit.faceBeauty?.toothIntensity = beautyModel.whiteTooth
			renderKit.faceBeauty?.removePouchIntensity = beautyModel.removePouch
			renderKit.faceBeauty?.removeLawPatternIntensity = beautyModel.smilesFolds
		}
	}
	
	/**
	 * Sends the previous and current tracking values, then stores the current one for the next
	 * frame.
	 */
	private fun notifyTrackingChanged(frameSize: Point, rotation: Int, faceRectF: RectF, trackingState: Int) {
		listeners.forEach { it.onResolutionChanged(frameSize, rotation, faceRectF, lastTrackingState, trackingState) }
		lastTrackingState = trackingState
	}
	
	/**
	 * Adds to the set rather than replacing existing listeners.
	 */
	override fun setListener(listener: ProcessorListener) {
		listeners.add(listener)
	}
	
	override fun removeListener(listener: ProcessorListener) {
		listeners.remove(listener)
	}
	
	/**
	 * Runs on the caller's thread, unlike removal. A prop whose bundle name matches itemId is not
	 * added again and counts as success. A missing face AI bundle yields 401 even though the prop
	 * is still added, e.g. a new item without the face bundle returns (401, "AI_BUNDLE_NOT_LOAD");
	 * a failed add returns 201.
	 */
	override fun loadItem(itemId: Int, path: String, md5: String?): Pair<Int, String> {
		val aiLoaded = loadAiProcessors()
		
		val prop = Sticker(FUBundleData(path, itemId.toString()))
		val list = renderKit.propContainer.allProp.filter { prop1 -> prop1.controlBundle.name == itemId.toString() }
		val success = if (list.isEmpty()) {
			renderKit.propContainer.addProp(prop)
		} else {
			true
		}
		val error = if (!aiLoaded) 401 else if (success) 0 else 201
		val errorMsg = if (!aiLoaded) "AI_BUNDLE_NOT_LOAD" else if (success) "success" else "LOAD_ITEM_FAILED"
		
		listeners.forEach { it.onDownloadStart(itemId, path, ProcessorState(getDeviceModel(), error, "", emptyMap(), md5 ?: "")) }
		FaceunityLogger.getLogger().i(
			logTag, "loadItem :: id = $itemId, url = $path, current = ${renderKit.propContainer.allProp.joinToString {
				it.controlBundle.path
			}}, success = $success")
		return Pair(error, errorMsg)
	}
	
	/**
	 * Queued on the executor so removals run one at a time, in order, off the caller's thread.
	 */
	override fun destroyItem(itemId: Int, md5: String?) {
		executor?.execute {
			removeAllItems(itemId, md5)
		}
	}
	
	fun getDeviceModel(): String {
		return EnvHolder.deviceModel
	}
	
	/**
	 * Matching props are collected before removal. No match reports 302; otherwise each removed
	 * prop reports 0 or 301 through onDownloadError, even on success.
	 */
	private fun removeAllItems(itemId: Int, md5: String?) {
		FaceunityLogger.getLogger().d(logTag, "unLoadItem :: all items = ${renderKit.propContainer.allProp.joinToString { it.controlBundle.name }}")
		
		val result = mutableListOf<Prop>()
		renderKit.propContainer.allProp.forEach {
			if (it.controlBundle.name == itemId.toString()) {
				result.add(it)
			}
		}
		if (result.isEmpty()) {
			listeners.forEach { it.onDownloadError(itemId, md5 ?: "", ProcessorState(getDeviceModel(), 302)) }
			FaceunityLogger.getLogger().w(logTag, "unLoadItem :: unable to find prop for id $itemId")
			return
		}
		result.forEach { prop ->
			val success = renderKit.propContainer.removeProp(prop)
			listeners.forEach { it.onDownloadError(itemId, md5 ?: "", ProcessorState(getDeviceModel(), if (success) 0 else 301)) }
			FaceunityLogger.getLogger().d(
				logTag, "unLoadItem :: remove prop ${prop.controlBundle.path}(id=${prop.controlBundle.name}), success = ${success}")
		}
	}
	
	override fun getSession(): BeautyController {
		return beautyController
	}
	
	/**
	 * instanceCount only feeds log lines; initLatch is shared by all instances and starts at count
	 * 0, so the first constructor does not wait.
	 */
	companion object {
		private val instanceCount = AtomicInteger(0)
		
		@Volatile
		private var initLatch = CountDownLatch(0)
		
		@JvmStatic
		private fun newEffectThread(r: Runnable): Thread {
			return Thread(r, "FaceuEffectThread")
		}
	}
	
}
