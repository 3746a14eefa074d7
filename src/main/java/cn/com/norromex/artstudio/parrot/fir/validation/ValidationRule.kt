package cn.com.norromex.artstudio.parrot.fir.validation

import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage

class ValidationRule {
    /**
     * Clears the composite flag of [symbol] when the usage has to be referential:
     *
     * - [ReferenceUsage], [AttributeUsage] and [EventOccurrenceUsage] are always referential
     * - a [PortUsage] that is not owned by a [PortDefinition] or [PortUsage] is referential
     * - any other usage with a direction, marked as end, or without an owning [Type] is referential
     */
    fun checkUsageIsReference(symbol: Usage) {
        // Usages that are already non-composite are left alone; this rule only ever clears the
        // flag and never sets it.
        if (!symbol.isIsComposite) return
        if (symbol is ReferenceUsage ||
            symbol is AttributeUsage ||
            symbol is EventOccurrenceUsage
        ) {
            symbol.isIsComposite = false
            return
        }
        // A port usage nested in a port definition or port usage stays composite here, but can
        // still be cleared by the check below.
        if (symbol is PortUsage &&
            symbol.owningType !is PortDefinition &&
            symbol.owningType !is PortUsage
        ) {
            symbol.isIsComposite = false
            return
        }
        // This also catches any nested port that has a direction or is an end.
        if (symbol.direction != null || symbol.isIsEnd || symbol.owningType == null) {
            symbol.isIsComposite = false
            return
        }
    }

}
