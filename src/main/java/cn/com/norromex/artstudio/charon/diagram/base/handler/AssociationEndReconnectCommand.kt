package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Property

/**
 * Command for association end reconnection.
 * It reports the owner of the reconnected end, the new source, the association and the edge as affected objects.
 *
 * @property endPair [Pair] first is the Association end to reconnect, second is the Command that execute the reconnecting itself
 * @property targetSemantic [EObject] the new source of the association end
 * @property association [Association] the Association in which the operation is executed
 * @property notationEdge [UEdge] the edge that must be reconnected
 */
class AssociationEndReconnectCommand(
  private val endPair: Pair<Property, Command>,
  private val targetSemantic: EObject,
  private val association: Association,
  private val notationEdge: UEdge
) : org.eclipse.emf.common.command.CompoundCommand() {
  /**
   * The end's owner is read on each call, so it is the owner at query time. The command held in
   * endPair is never reported.
   */
  override fun getAffectedObjects(): Collection<Any> =
    listOf(endPair.first.owner, targetSemantic, association, notationEdge)

}
