/*
 * A registry keyed by diagram type id that also exposes every registered define as a set.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry

interface DiagramDefineRegistry : Registry<String, DiagramDefine> {

    val diagramDefines: Set<DiagramDefine>

}
