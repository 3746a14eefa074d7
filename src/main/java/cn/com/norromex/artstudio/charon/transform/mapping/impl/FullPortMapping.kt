package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Port

/**
 * Maps a UML [Port] with FullPort stereotype to a SysML [PartUsage].
 *
 *   UML Port (FullPort stereotype) → SysML PartUsage
 *
 * The mapped PartUsage is attached to the parent of the source port.
 */
class FullPortMapping : MainMapping<Port, PartUsage> {
    override val sourceType: Class<Port> = Port::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.partUsage

    override fun filter(source: Port): Boolean {
        // The qualified name must match the applied stereotype exactly, or the port is skipped.
        return source.getAppliedStereotype("SysML::Ports&Flows::FullPort") != null
    }

    override fun transform(source: Port, context: TransformContext): PartUsage {
        val target = SysmlFactory.eINSTANCE.createPartUsage()
        target.declaredName = source.name
        // The direction is always IN. The UML port's own direction is never read.
        target.direction = FeatureDirectionKind.IN // default direction
        target.isUnique = false

        // Mark the usage as a full port
        context.addAnnotation(target, "fullPort", emptyMap())

        return target
    }

    override fun postProcess(source: Port, target: PartUsage, context: TransformContext) {
        // The usage becomes a sibling of the port under the port's parent.
        TransformHelpers.attachToParent(source, context, target)
    }
}
