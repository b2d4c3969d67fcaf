package routebundle

import android.os.Bundle
import parameter.Parameter
import routing.RouteBundles

/** Puts a route's parameters into [bundle], as RouteBundles lays them out for a routed screen; returns it. */
fun fillBundle(bundle: Bundle, parameters: List<Parameter>): Bundle = bundle.apply { putAll(RouteBundles.toBundle(parameters)) }
