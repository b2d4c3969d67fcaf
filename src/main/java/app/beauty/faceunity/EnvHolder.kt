package app.beauty.faceunity

/** The processor type the renderer's states are reported under. */
internal object EnvHolder {
    val deviceModel: String get() = FaceunityProcessor.getModuleName()
}
