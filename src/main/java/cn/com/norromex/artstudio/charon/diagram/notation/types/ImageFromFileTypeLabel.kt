/*
 * Maps every EClass to the constant label "image from file" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object ImageFromFileTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "image from file"
}
