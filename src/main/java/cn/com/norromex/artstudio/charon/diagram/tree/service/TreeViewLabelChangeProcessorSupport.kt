/*
 * Finds the elements that reference an EObject, using the inverse references of a given
 * ECrossReferenceAdapter and otherwise a caller-supplied fallback, logging which route was taken.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.service

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter

internal val LOGGER: Logger = LogManager.getLogger(TreeViewLabelChangeProcessor::class.java)

fun collectReferencingElements(
    element: EObject,
    adapter: ECrossReferenceAdapter?,
    fallback: () -> Set<EObject>,
): Set<EObject> {
    if (adapter != null) {
        try {
            // Null source objects are dropped, and duplicates collapse into one set.
            val refs = adapter.getInverseReferences(element, true).mapNotNull { it.eObject }.toSet()
            LOGGER.info("[Perf] collectReferencingElements: fallback=false, refs={}", refs.size)
            return refs
        } catch (e: NullPointerException) {
            // Only the NPE is caught and logged, so control falls through to the fallback.
            LOGGER.warn("[Perf] inverseReferences NPE, fallback to UsageCrossReferencer: {}", e.message)
        }
    }
    LOGGER.info("[Perf] collectReferencingElements: fallback=true")
    return fallback()
}
