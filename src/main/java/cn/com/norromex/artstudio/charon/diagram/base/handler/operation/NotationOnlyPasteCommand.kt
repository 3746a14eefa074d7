/*
 * When invoked, removes each original notation node and then each original edge from their EMF
 * containers, discarding the originals for a notation-only paste. The passed object is ignored.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil

/**
 * 仅图形粘贴：删除原有图形节点
 *
 * Delete original notations for notation-only paste
 */
internal class NotationOnlyPasteCommand(
  private val originalNotations: List<UContainable>,
  private val originalEdges: List<UEdge>,
) : (EObject?) -> Unit {
  override fun invoke(it: EObject?) {
    originalNotations.forEach { originalNotation ->
      EcoreUtil.remove(originalNotation)
    }
    originalEdges.forEach { originalEdge ->
      EcoreUtil.remove(originalEdge)
    }
  }
}
