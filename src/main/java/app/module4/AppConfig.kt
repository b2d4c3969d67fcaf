package app.module4

/**
 * Build and server settings the start-up code reads.
 *
 * The server host is a setting: a host set at run time (setServerHost, e.g. the stored pre_host_mi of a
 * non-publish build), else the system property app.server.host, else the default host. The build holds no
 * SDK keys or channel names, so those read as empty, and it is neither a release nor a publish build. The IM's app
 * key is a setting too: the system property app.im.appkey (the key of the IM service the app signs in to), else none;
 * so is Google sign-in's server client id: the system property app.google.clientid, else none; so are the SUD
 * mini-game SDK's app id and key: the system properties app.sud.appid and app.sud.appkey, else none; so are the key and
 * iv (in hex) that member ids are encrypted with: the system properties app.member.key and app.member.iv, else none.
 */
object AppConfig {

    const val SERVER_HOST_PROPERTY = "app.server.host"

    private const val DEFAULT_SERVER_HOST = "https://api.app.example"

    @Volatile
    private var serverHost: String? = null

    @JvmStatic
    fun getServerHost(): String =
        serverHost ?: System.getProperty(SERVER_HOST_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_SERVER_HOST

    @JvmStatic
    fun setServerHost(host: String) {
        serverHost = host
    }

    const val IM_APP_KEY_PROPERTY = "app.im.appkey"

    @JvmStatic
    fun getImAppKey(): String = System.getProperty(IM_APP_KEY_PROPERTY).orEmpty()

    const val GOOGLE_CLIENT_ID_PROPERTY = "app.google.clientid"

    @JvmStatic
    fun getGoogleServerClientId(): String = System.getProperty(GOOGLE_CLIENT_ID_PROPERTY).orEmpty()

    const val SUD_APP_ID_PROPERTY = "app.sud.appid"

    const val SUD_APP_KEY_PROPERTY = "app.sud.appkey"

    @JvmStatic
    fun getSudAppId(): String = System.getProperty(SUD_APP_ID_PROPERTY).orEmpty()

    @JvmStatic
    fun getSudAppKey(): String = System.getProperty(SUD_APP_KEY_PROPERTY).orEmpty()

    @JvmStatic
    fun isRelease(): Boolean = false

    @JvmStatic
    fun isPublish(): Boolean = false

    @JvmStatic
    fun getAppKey(): String = ""

    const val MEMBER_KEY_PROPERTY = "app.member.key"

    const val MEMBER_IV_PROPERTY = "app.member.iv"

    @JvmStatic
    fun getMemberKey(): String = System.getProperty(MEMBER_KEY_PROPERTY).orEmpty()

    @JvmStatic
    fun getMemberIv(): String = System.getProperty(MEMBER_IV_PROPERTY).orEmpty()

    @JvmStatic
    fun getChannel(): String = ""

    @JvmStatic
    fun getSdkName(): String = ""

    @JvmStatic
    fun getDebugFlag(): String = ""

    @JvmStatic
    fun getPublishFlag(): String = ""
}
