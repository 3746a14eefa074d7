/*
 * Describes a diagram type by its id, label and allowed owner classes, with default label,
 * per-object owner and icon lookups.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import cn.com.norromex.artstudio.charon.common.IconProvider
import cn.com.norromex.artstudio.charon.common.getIcon

import java.net.URL

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

interface DiagramDefine : IconProvider {
    val diagramTypeId: String
    val label: String
    val owners: Set<EClass>

    fun canOwner(semanticEClass: EClass): Boolean

    fun computeCanOwner(eObject: EObject): Boolean = true
    fun computeLabel(): String = label

    override val identify: String
        get() = diagramTypeId

    /**
     * Looks for diagram/<id>.svg through getIcon and returns its URL only if that file exists; a
     * missing file or any exception gives null.
     */
    override val iconUrl: URL?
        get() = listOf(".svg").mapNotNull {
            try {
                getIcon("diagram/$diagramTypeId$it").takeIf { p -> p.toFile().exists() }
            } catch (e: Exception) {
                null
            }
        }.firstOrNull()?.toUri()?.toURL()
}
