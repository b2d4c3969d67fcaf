/*
 * Public entry point for routing, kept as a single object. initialize does its work only once: it
 * applies an optional config, stores the Context weakly, gives RouterCore a logger adapter and an
 * AndroidInjector, starts RouterCore with a ContextConsumer, and logs the registered routes,
 * consumers and injections. Routes are built with buildRoute, whose RouteBuilder dispatches
 * through RouterCore when built; navigate and its variants add parameters and build in one step.
 * The config can only be replaced until initialize completes, and many short methods are aliases
 * of buildRoute, navigateWithParams or inject.
 */
package app.router

import android.content.Context
import app.bus.Dispatcher
import app.log4.LogFacade
import app.log4.Logger
import app.router.table.ConsumerInfo
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import com.obrovan.base.router.inject.AndroidInjector
import dispatch.ContextConsumer
import java.lang.ref.WeakReference
import parameter.Parameter
import records2.IdentifiedRecordConsumer
import records2.RecordConsumer

object Router {

    private val TAG: String = Router::class.java.simpleName

    private lateinit var config: Config

    /**
     * 0 until initialize completes, then 1; it blocks both a repeated initialize and setConfig.
     */
    private var initState: Int = 0

    private lateinit var logger: Logger

    /**
     * Held weakly so this process-wide object does not keep the Context alive; context returns
     * null once that Context is collected.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Sets a default Config and the logger before any call, so initialize can wrap the logger
     * straight away.
     */
    init { // 静态代码块
        config = Config()
        logger = LogFacade.forTag("base:router")
    }

    /**
     * 获取Context
     */
    val context: Context?
        get() = contextRef?.get()

    /**
     * 获取所有消息接收者
     */
    fun getConsumers(): List<ConsumerInfo> {
        // These lists come from RouterCore's registry, which RouterCore.initialize fills with
        // module metadata.
        return RouterCore.registry.listGroups()
    }

    /**
     * 获取所有服务注入点
     */
    fun getInjections(): List<InjectionInfo<*>> {
        return RouterCore.registry.listServices()
    }

    /**
     * 获取所有路由信息
     */
    fun getRouters(): List<RouteInfo> {
        return RouterCore.registry.listRoutes()
    }

    /**
     * 订阅消息
     */
    @JvmStatic
    fun subscribe(
        topic: String, channel: Dispatcher,
        init: RecordConsumer
    ): IdentifiedRecordConsumer {
        return RouterCore.subscribe(topic, channel, init)
    }

    /**
     * 初始化
     */
    @JvmStatic
    fun initialize(
        context: Context, init: ((Config) -> Unit)? = null
    ) {
        RouterLogger.getLogger().info(TAG, "initialize()")
        // Only the first call does any work; later calls ignore their context and init. The logger
        // and variableInjector are set before RouterCore.initialize because it hands
        // variableInjector to the injector.
        if (initState == 0) {
            if (init != null) {
                // Runs while initState is still 0, so setConfig stores the new config instead of
                // rejecting it.
                configure(init)
            }
            // init内存泄漏问题
            this.contextRef = WeakReference(context)
            // 初始化Logger
            RouterCore.logger = LogAdapter(this.logger)
            // 初始化变量注入器
            RouterCore.variableInjector = AndroidInjector()
            // 初始化
            RouterCore.initialize(ContextConsumer(context))
            // Read after RouterCore.initialize so the lists include the registered metadata.
            RouterLogger.getLogger().info(
                TAG,
                "initialize : routers      : ${getRouters()}"
            )
            RouterLogger.getLogger().info(
                TAG,
                "initialize : consumers    : ${getConsumers().joinToString { it.claz.simpleName }}"
            )
            RouterLogger.getLogger().info(
                TAG,
                "initialize : injections   : ${getInjections().joinToString { it.injectionClass.simpleName }}"
            )
            // Set only at the end; if an earlier step throws, initState stays 0 and initialize can
            // run again.
            initState = 1
        }
    }


    /**
     * 解析url,构建路由Builder
     */
    @JvmStatic
    fun buildRoute(path: String): RouteBuilder {
        RouterLogger.getLogger().info(TAG, "build(path = $path)")
        // initialize must have run first, because the builder's build dispatches through the
        // dispatcher that RouterCore.initialize creates.
        return RouterCore.build(RouteBuilder(path))
    }

    /**
     * 变量注入
     */
    @JvmStatic
    fun inject(target: Any, parent: Class<*>? = null) {
        RouterLogger.getLogger().info(TAG, "inject()")
        RouterCore.inject(target, parent)
    }

    /**
     * 配置
     */
    @JvmStatic
    fun configure(init: (Config) -> Unit) {
        // Starts from a fresh Config rather than the current one, so any field that init leaves
        // alone goes back to its default.
        val config = Config()
        init(config)
        setConfig(config)
    }

    /**
     * 设置配置
     */
    @JvmStatic
    fun setConfig(config: Config) {
        // After initialize, the config is only warned about and then dropped.
        if (initState == 1) {
            RouterLogger.getLogger().warn(
                TAG,
                "setConfig : initialize already completed, this config will not take any effect"
            )
        } else {
            this.config = config
        }
    }

    /**
     * 原始key,为参数key_origin
     */
    @JvmStatic
    fun originKey(key: String): String {
        // Example: originKey("id") returns "id_origin".
        return "${key}_origin"
    }

    /**
     * 导航
     */
    @JvmStatic
    fun navigate(url: String, vararg params: Pair<String, Any?>): Any? {
        RouterLogger.getLogger().info(TAG, "navigate(url = $url)")
        // Each pair becomes a Parameter appended after the URL's own query parameters; the return
        // value is the dispatch result.
        return buildRoute(url)
            .addParameters(params.map { Parameter(it.first, it.second) })
            .build()
    }

    /**
     * 导航
     */
    @JvmStatic
    fun navigateWithParams(path: String, vararg params: Pair<String, Any?>): Any? {
        // Same as navigate, except the log line also lists the params.
        RouterLogger.getLogger().info(TAG, "navigate(path = $path, params = ${params.joinToString()})")
        return buildRoute(path)
            .addParameters(params.map { Parameter(it.first, it.second) })
            .build()
    }

    /**
     * 导航，带参数
     */
    @JvmStatic
    fun navigate2(path: String, vararg params: Pair<String, Any?>): Any? = navigateWithParams(path, *params)

    /**
     * 路由Builder，参数用 param 添加，navigate 发起
     */
    @JvmStatic
    fun with(path: String): RouteBuilder = buildRoute(path)

    /**
     * 变量注入（Activity/Fragment 打开时调用）
     */
    @JvmStatic
    fun inject2(target: Any, parent: Class<*>? = null) = inject(target, parent)

    /**
     * initialize4, initActivity and init all call inject with no parent class.
     */
    @JvmStatic
    fun initialize4(target: Any) = inject(target)

    @JvmStatic
    fun initActivity(target: Any) = inject(target)

    @JvmStatic
    fun build(path: String): RouteBuilder = buildRoute(path)

    @JvmStatic
    fun navigateByPath(path: String): Any? = navigate(path)

    @JvmStatic
    fun buildFragment(path: String, vararg params: Pair<String, Any?>): Any? = navigateWithParams(path, *params)

    @JvmStatic
    fun init(target: Any) = inject(target)


    /** A route built for a list row: the row's recommendation id goes along for the tracker. */
    fun show(path: String, recomId: String?): RouteBuilder =
        buildRoute(path).addParameter("sensors_prop.recom_id", recomId)
}
