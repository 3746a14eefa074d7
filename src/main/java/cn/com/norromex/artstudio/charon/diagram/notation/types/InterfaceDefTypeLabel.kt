/*
 * Maps every EClass to the constant label "interface def" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object InterfaceDefTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "interface def"
}
