/*
 * Turns edited label text into a list of EMF feature changes.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse

import org.eclipse.emf.ecore.change.FeatureChange

interface LabelParse {

    fun parse(text: String): List<FeatureChange>
}
