/*
 * Returns the fixed text "intersecting" for any EClass passed in and never reads the argument.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

@Suppress("UNUSED_PARAMETER")
internal object IntersectingTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "intersecting"
}
