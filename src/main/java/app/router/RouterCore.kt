/*
 * Wires routing together. initialize loads module metadata into the registry, creates the
 * dispatcher, registers one consumer per group, sets the default consumer and creates the
 * injector. build attaches a callback to a RouteBuilder so that building it dispatches through
 * that dispatcher. subscribe uses the same in-memory bus that the dispatcher receives. initialize
 * must run before dispatch or inject, as both read lateinit fields that it sets.
 */
package app.router

import app.bus.Dispatcher
import app.bus.InMemoryBus
import app.bus.MessageBus
import app.module.ModuleLoader
import app.route2.Router
import app.route2.RouterImpl
import app.route4.Consumer
import app.route5.RouteContainer
import app.router.inject.Injector
import app.router.inject.RouterInjector
import app.router.RouteDispatcher
import dispatch.RouteDispatcherImpl
import event.EventDispatcher
import event.EventListener
import route.Route2
import router.ConsoleLogger
import router.Logger
import router.param.VariableProvider
import records2.IdentifiedRecordConsumer
import records2.RecordConsumer

/**
 * 路由核心
 */
internal object RouterCore {

    private val TAG: String = RouterCore::class.java.simpleName

    /**
     * Must be assigned before initialize, which passes it to the injector; reading it earlier
     * throws.
     */
    lateinit var variableInjector: VariableProvider

    internal lateinit var defaultConsumer: Consumer

    /**
     * Writes to the console until Router.initialize swaps in its LogAdapter.
     */
    internal var logger: Logger = ConsoleLogger()

    private lateinit var injectionManager: Injector

    val registry: Router = RouterImpl()

    private lateinit var dispatcher: RouteDispatcher

    var initialized = false
        private set

    private var registryFactory: EventListener = EventDispatcher()

    /**
     * The same bus instance serves subscribe and is passed to the dispatcher.
     */
    private val subscriptionManager: MessageBus = InMemoryBus()

    fun <T : RouteBuilder> build(builder: T): T {
        logger.debug(TAG, "build()")
        // 设置构建路由的回调
        builder.setInitializer {
            // Whatever dispatch returns becomes the return value of the builder's build.
            return@setInitializer dispatch(it)
        }
        // 返回构建器
        return builder
    }

    // 路由分发
    fun dispatch(route: Route2): Any? {
        // Wraps the route in a RouteContainer typed as Any before handing it to the dispatcher.
        return dispatcher.dispatch(RouteContainer.Factory.create<Any>(route))
    }

    // 初始化
    fun initialize(defaultConsumer: Consumer) {
        // 加载模块
        ModuleLoader.loadModules()
        // 设置默认消费者
        this.defaultConsumer = defaultConsumer
        // 注册模块
        registry.register(ModuleLoader.meta)
        // 路由分发器
        this.dispatcher = RouteDispatcherImpl(registry, registryFactory, subscriptionManager)
        // 注册路由
        this.dispatcher.register(registry.listGroups().map { it.createConsumer() })
        // 设置
        this.dispatcher.setDefaultConsumer(this.defaultConsumer)
        // 注入管理器
        injectionManager = RouterInjector(registry)
        // Assigned after the injector is created from the filled registry.
        injectionManager.router = variableInjector
    }

    // 注入
    fun inject(target: Any, clazz: Class<*>?) {
        logger.debug(TAG, "inject(target)")
        injectionManager.inject(target, clazz)
    }

    /**
     * 订阅消息
     */
    fun subscribe(
        topic: String, channel: Dispatcher,
        init: RecordConsumer
    ): IdentifiedRecordConsumer {
        return subscriptionManager.subscribe(topic, channel, init)
    }

}
