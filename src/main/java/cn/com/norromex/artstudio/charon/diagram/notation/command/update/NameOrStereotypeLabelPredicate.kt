/*
 * Filters ULabels by their gModelType and notationType strings, in one of two modes fixed at
 * construction.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel

private class NameOrStereotypeLabelPredicate(private val isText: Boolean) : (ULabel) -> Boolean {

    override fun invoke(it: ULabel): Boolean {
        // With isText true, a heading label also needs notationType TNamedLabel, but
        // "label:as_label" matches on gModelType alone, so notationType "x" still gives true; with
        // isText false only a decoration label with notationType t-keyword-label matches.
        return (isText && (
                (it.gModelType == "label:as_heading" && it.notationType == "TNamedLabel") ||
                        (it.gModelType == "label:as_label")
                    )) || (!isText && it.gModelType == "label:as_decoration_label" && it.notationType == "t-keyword-label")
    }
}
