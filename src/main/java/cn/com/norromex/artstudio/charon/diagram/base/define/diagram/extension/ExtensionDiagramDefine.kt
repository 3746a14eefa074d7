/*
 * Adds no members, so subclasses get AbstractDiagramDefine behaviour under a separate base type.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram.extension

import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.AbstractDiagramDefine

abstract class ExtensionDiagramDefine : AbstractDiagramDefine()
