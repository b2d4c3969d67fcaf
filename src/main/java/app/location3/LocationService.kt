/*
 * Keeps one process-wide location setup: a mutable configuration, a fallback provider and a way to
 * pick a `LocationProvider` implementation found on the class path by name. `getMyLocationSync`
 * finds a provider, then runs up to `retryCount + 1` requests, each under its own timeout. A
 * `CompletableDeferred` turns the provider's callback into a suspend result. It returns the
 * location together with a status string instead of throwing, except that cancellation is passed
 * on.
 */
package app.location3

import android.content.Context
import app.location4.LocationCancellable
import app.location4.LocationOptions
import app.location4.LocationProvider
import app.location5.FakeLocationProvider
import app.location5.SystemLocationProvider
import app.log4.LogFacade
import app.log4.Logger
import com.obrovan.base.location.model.LocationModel
import java.util.ServiceLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

object LocationService {

  private val TAG = this.javaClass.simpleName

  val logger: Logger = LogFacade.forTag("base:location")

  /**
   * Fields are `var` so the blocks passed to `initialize` and `updateConfig` can edit the instance
   * in place.
   */
  data class Config(
      var appKey: String = "",
      var locationLimitTime: Long = 0L,
      var enableFakeLocation: Boolean = false
  )

  private var config =
      Config()

  private val scope = CoroutineScope(CoroutineName("LocationService") + SupervisorJob())

  private var provider: LocationProvider = FakeLocationProvider()

  @JvmStatic
  fun findService(name: String): LocationProvider? {
    // Scans the providers twice: first for an exact, case-sensitive name match, then for any
    // provider not named "fake" in any letter case; with providers "Fake" and "net", asking for
    // "gps" gives "net", and with only "Fake" it gives null.
    return ServiceLoader.load(LocationProvider::class.java).firstOrNull { it.name == name }
      ?: // 按名字没找到，找一个非Fake Location的服务
      ServiceLoader.load(LocationProvider::class.java).firstOrNull { it.name.lowercase() != "fake" }
  }

  private var service: LocationProvider? = null

  @JvmStatic
  fun initialize(context: Context, block: (Config.() -> Unit)?) {
    service = SystemLocationProvider()
    // The block edits the existing config object, so values set earlier remain unless the block
    // overwrites them.
    block?.invoke(config)
    logger.info(TAG, "initialize :: config = $config")
  }

  @JvmStatic
  fun setConfig(config: Config?) {
    // A null argument leaves the current config unchanged.
    this.config = config ?: return
  }

  fun updateConfig(closure: (Config.() -> Unit)) {
    val config: Config = this.config
    // The closure edits the live instance directly, so the reassignment that follows stores the
    // same object.
    closure(config)
    setConfig(config)
  }

  @JvmStatic
  fun setLocationProvider(locationProvider: (LocationOptions?) -> LocationModel?) {
    provider = FakeLocationProvider(locationProvider)
  }

  @JvmStatic
  fun onLocationFailed(locationOptions: LocationOptions, duration: Long, success: Boolean, reason: String) {

  }

  suspend fun getMyLocationSync(context: Context,
                                service: String,
                                provider: String,
                                retryCount: Int,
                                timeout: Long
  ):Pair<LocationModel?, String> {
    return try {
      val ls = findService(service)
      logger.debug(TAG, "getMyLocationSync :: service = ${service}(${ls?.name}), provider = $provider, retryCount = $retryCount")
      if (ls == null) {
        logger.error(TAG, "getMyLocationSync :: unable to find LocationService of type ${service}")
        return Pair(null, "location service ${service} not found")
      }

      var location: LocationModel? = null

      // retryCount + 1 attempts in total
      for (retry in 0..Math.max(retryCount, 0)) {
        logger.verbose(TAG, "getMyLocationSync :: retry = ${retry}, start")

        var cancellable: LocationCancellable? = null
        location = try {
          // The timeout applies to each attempt separately, so the total wait can reach
          // `(retryCount + 1) * timeout`.
          withTimeout(timeout) {
            val x = CompletableDeferred<LocationModel?>()

            val options = LocationOptions.DEFAULT.copy()
            options.provider = provider
            // Kept outside the timeout block so the catch below can cancel a request that is still
            // pending.
            cancellable = ls.requestLocation(context, options) { location, message ->
              logger.verbose(TAG, "getMyLocation :: retry ${retry}, location = ${location}, message = ${message}")
              // Only the first callback sets the result; later completions of the same deferred
              // are ignored.
              x.complete(location)
            }
            x.await()
          }
        } catch (e: CancellationException) {
          logger.verbose(TAG, "getMyLocation :: retry ${retry}, timeout, canceled")
          cancellable?.cancel()
          // Only this attempt's timeout becomes a null result; any other cancellation is rethrown
          // so the caller's cancel takes effect.
          if (e !is TimeoutCancellationException) throw e
          null
        }
        // A fix with either coordinate exactly 0.0 counts as a failure and leads to another
        // attempt.
        if (location != null && location!!.latitude != 0.0 && location!!.longitude != 0.0) {
          logger.verbose(TAG, "getMyLocationSync :: retry = ${retry}, break, location = ${location}")
          break
        }
      }

      var message: String? = null

      // After the last attempt, a missing location and one with a zero coordinate are both
      // reported as "timeout".
      message = if (location == null) {
        "timeout"
      } else if (location!!.latitude != 0.0 && location!!.longitude != 0.0){
        "success"
      } else {
        "timeout"
      }

      logger.debug(TAG, "getMyLocationSync :: location = ${location}, message = ${message}")

      return Pair(location, message)
    } catch (exp: Exception) {
      // Cancellation is rethrown; any other exception is logged and returned as a null location
      // with its message, or an empty string.
      if (exp is CancellationException) throw exp
      logger.logThrowable(TAG, exp, "getMyLocationSync :: exp")
      return Pair(null, exp.message ?: "")
    }
  }

}
