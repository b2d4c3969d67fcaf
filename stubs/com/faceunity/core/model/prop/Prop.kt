// Stand-in for FaceUnity's props and their container (the FaceUnity beauty SDK is not served): keeps the props added.
package com.faceunity.core.model.prop

import com.faceunity.core.entity.FUBundleData

open class Prop(val controlBundle: FUBundleData)

class PropContainer {
    private val props = ArrayList<Prop>()

    val allProp: List<Prop> get() = ArrayList(props)

    @Synchronized fun addProp(prop: Prop): Boolean = props.add(prop)

    @Synchronized fun removeProp(prop: Prop): Boolean = props.remove(prop)

    @Synchronized fun removeAllProp() = props.clear()
}
