/*
 * Labels SysML metadata usages in the tree with a keyword or metaclass name, then the usage name
 * if it is not blank, then a colon and the definition name if one resolves, all joined with
 * singleSpace() separators.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.MetadataUsage
import org.eclipse.syson.sysml.SysmlPackage

class MetaDataUsageLabelVisitor : ElementLabelVisitor() {
  override val eClass: EClass
    get() = SysmlPackage.eINSTANCE.metadataUsage

  override fun getLabel(element: Element): String {
    element as MetadataUsage
    val name = NameLabelProvider(element).name()
    val definitionName = resolveDefinitionName(element)
    // The EClass name is the fallback when no keyword type name is found, and a blank usage name
    // leaves just this prefix.
    val baseLabel =
      (keywordTypeName(element) ?: element.eClass().name)
        .let { prefix -> if (name.isBlank()) prefix else "$prefix${singleSpace()}$name" }
    return definitionName?.let { "$baseLabel${singleSpace()}:${singleSpace()}$it" }
      ?: baseLabel
  }

  /**
   * Prefers the metadata definition's non-blank name; otherwise it joins the non-blank names of
   * all types with commas, so types A and B give "A,B". It returns null when none remain, so no
   * colon suffix is added.
   */
  private fun resolveDefinitionName(metadataUsage: MetadataUsage): String? =
    metadataUsage.metadataDefinition
      ?.let { NameLabelProvider(it).name() }
      ?.takeIf { it.isNotBlank() }
      ?: metadataUsage
        .type
        .map { NameLabelProvider(it).name() }
        .filter { it.isNotBlank() }
        .ifEmpty { null }
        ?.joinToString(",")
}
