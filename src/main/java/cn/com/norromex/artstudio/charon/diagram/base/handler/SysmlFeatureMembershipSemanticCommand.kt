/*
 * Semantic step that moves a feature membership from the old owner's owned relationships to the
 * new owner's, ignoring the argument.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

internal class SysmlFeatureMembershipSemanticCommand(
  private val oldOwner: org.eclipse.syson.sysml.Element,
  private val newOwner: org.eclipse.syson.sysml.Type,
  private val fm: org.eclipse.syson.sysml.FeatureMembership
) : (org.eclipse.emf.ecore.EObject?) -> Unit {
  override fun invoke(it: org.eclipse.emf.ecore.EObject?) {
    // When both owners are the same object nothing moves; the contains check below keeps fm from
    // being added twice.
    if (oldOwner !== newOwner) {
      oldOwner.getOwnedRelationship().remove(fm)
      if (!newOwner.getOwnedRelationship().contains(fm)) {
        newOwner.getOwnedRelationship().add(fm)
      }
    }
  }
}
