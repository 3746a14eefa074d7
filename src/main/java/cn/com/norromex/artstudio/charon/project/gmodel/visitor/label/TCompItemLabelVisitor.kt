/*
 * Builds the graph label for an item shown in a state's compartment, choosing its text by the role
 * the item plays in its owning State. doVisit casts the notation element to a label and starts a
 * builder with an id from the visit context's id policy, bottom-right alignment and origin
 * position. It then resolves the owner and the item through the visit index and sets the text.
 * Deferrable triggers get a defer label whose prefix depends on the trigger's time event.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.TimeEvent
import org.eclipse.uml2.uml.Trigger

class TCompItemLabelVisitor : TNamedLabelVisitor() {
    override val visitType: String get() = "t-comp-item-label"

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // A notation element that is not a ULabel throws ClassCastException here.
        uTypeElement as ULabel
        val labelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .alignment(1.0, 1.0)
            .position(0.0, 0.0)

        // The owner is the State from the visit context, while the item comes from the label's own
        // semantic id.
        val ownerElement = info.semanticId?.let { info.index.getModel(it).getOrNull() as? State }
        // Either lookup gives null when the id is absent, the index has no model for it, or the
        // model has another type.
        val itemElement = uTypeElement.semantic?.elementId?.let { info.index.getModel(it).getOrNull() as? NamedElement }
        // Checks run entry, do, exit, then deferrable triggers, and the first match wins.
        if (itemElement != null && ownerElement?.entry == itemElement) {
            // For example, an entry behavior named init yields "entry / init".
            labelBuilder.text("entry / ${itemElement?.name}")
        } else if (itemElement != null && ownerElement?.doActivity == itemElement) {
            labelBuilder.text("do / ${itemElement?.name}")
        } else if (itemElement != null && ownerElement?.exit == itemElement) {
            labelBuilder.text("exit / ${itemElement?.name}")
        } else if (itemElement in ownerElement?.deferrableTriggers.orEmpty()) {
            // A relative TimeEvent gives "after() / defer" and an absolute one "at() / defer",
            // while any other or missing event falls back to " / defer".
            val triggerEvent = (itemElement as? Trigger)?.event
            labelBuilder.text(
                when (triggerEvent) {
                    is TimeEvent -> if (triggerEvent.isRelative) {
                        "after() / defer"
                    } else {
                        "at() / defer"
                    }

                    else -> " / defer"
                }
            )
        } else {
            // Items that match none of the owner's roles show their plain name.
            labelBuilder.text(itemElement?.name)
        }
        return labelBuilder.build()
    }

    /**
     * Adds nothing beyond the parent's argument handling.
     */
    override fun applyArgs(uNotationElement: UTypeElement, info: VisitInfo, gModelElement: GModelElement?) {
        super.applyArgs(uNotationElement, info, gModelElement)
    }
}
