/*
 * Turns each UML Port that lacks the FullPort stereotype into a SysML PortUsage. It then hands the
 * usage to TransformHelpers.attachToParent together with the source port and the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Port

/**
 * UML Port → SysML PortUsage (IN direction, isUnique=false)，并挂到父元素下。
 */
class PortMapping : MainMapping<Port, PortUsage> {

    override val sourceType: Class<Port> = Port::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.portUsage

    override fun filter(source: Port): Boolean {
        // 应用了 FullPort stereotype 的 Port 不在这里处理
        val fullPortApplied = source.getAppliedStereotype("SysML::Ports&Flows::FullPort")
        return fullPortApplied == null
    }

    override fun transform(source: Port, context: TransformContext): PortUsage {
        return SysmlFactory.eINSTANCE.createPortUsage().apply {
            declaredName = source.name
            // Direction is always IN and uniqueness always false, whatever the UML port's own
            // settings.
            direction = FeatureDirectionKind.IN
            setIsUnique(false)
        }
    }

    override fun postProcess(source: Port, target: PortUsage, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}
