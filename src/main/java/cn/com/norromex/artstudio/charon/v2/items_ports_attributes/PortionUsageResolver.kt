package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.ViewUsage

/** Resolves the concrete usage class created for a portion child and its default name. */
object PortionUsageResolver {

    /** EClass of the concrete usage to create for [owner], falling back to
     * {@code OccurrenceUsage} when the owner does not name one. */
    fun usageEClass(owner: EObject): EClass {
        // ViewUsage must be matched before OccurrenceUsage, which it specializes. Otherwise a view
        // owner would copy its own class onto the child.
        val resolved = when (owner) {
            // A ViewUsage owner always gets a plain OccurrenceUsage.
            is ViewUsage -> SysmlPackage.eINSTANCE.occurrenceUsage
            is OccurrenceUsage -> owner.eClass()
            // A Definition target maps to <Name>Usage.
            is OccurrenceDefinition -> usageEClassOf(owner.eClass())
            else -> SysmlPackage.eINSTANCE.occurrenceUsage
        }
        // Fall back to OccurrenceUsage unless the resolved class is an OccurrenceUsage subtype.
        return resolved.takeIf { SysmlPackage.eINSTANCE.occurrenceUsage.isSuperTypeOf(it) }
            ?: SysmlPackage.eINSTANCE.occurrenceUsage
    }

    /** Default declared name, e.g. {@code AttributeUsage} ->
     * {@code attribute}. The trailing index is appended by the caller. */
    fun defaultName(eClass: EClass): String {
        // This only strips a trailing "Usage". A class named exactly "Usage" yields "".
        val base = eClass.name.removeSuffix("Usage")
        // A space goes before each inner capital, and only the first letter is lowered. So
        // SuccessionFlowConnectionUsage gives "succession Flow Connection".
        return base.replace(Regex("([a-z0-9])([A-Z])"), "$1 $2")
            .let { it.replaceFirstChar { c -> c.lowercase() } }
    }

    /** Map {@code <Name>Definition} to the concrete {@code <Name>Usage} EClass,
     * defaulting to {@code OccurrenceUsage}. */
    private fun usageEClassOf(definition: EClass): EClass {
        // For example, PartDefinition looks up PartUsage. A missing name, or a classifier that is
        // not an EClass, gives null.
        val candidate = SysmlPackage.eINSTANCE.getEClassifier(
            definition.name.removeSuffix("Definition") + "Usage",
        ) as? EClass
        return candidate ?: SysmlPackage.eINSTANCE.occurrenceUsage
    }
}
