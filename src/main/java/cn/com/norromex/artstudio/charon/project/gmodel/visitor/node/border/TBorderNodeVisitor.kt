/*
 * Turns a port notation element into a graph port through GPortExtensionBuilder, copying its type,
 * geometry, side, direction, layout and arguments and adding fixed corner radii. The id comes from
 * the policy in VisitInfo, and child elements are turned into graph elements by visitors looked up
 * in visitorRegistry. For activity parameter nodes the port type is then rewritten from the
 * parameter's direction. The VisitInfo passed in is shared with the child visitors and is changed
 * on the way.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.border

import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GPortExtensionBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ActivityParameterNode
import org.eclipse.uml2.uml.ParameterDirectionKind
import java.util.Locale
import kotlin.jvm.optionals.getOrNull

class TBorderNodeVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    companion object {
        private const val CORNER_RADIUS = 2.0
        private const val DEFAULT_PORT_SIZE = 15.0
    }

    /**
     * Expects a UPort; any other UTypeElement fails the cast. Without a stored position the port
     * is placed at (30, 30), and without a stored dimension it is sized 15 by 15.
     */
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        uTypeElement as UPort
        val builder = GPortExtensionBuilder()
            .type(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .position(GraphUtil.copy(uTypeElement.position) ?: GraphUtil.point(30.0, 30.0))
            .size(uTypeElement.dimension?.let { GraphUtil.copy(it) } ?: GraphUtil.dimension(DEFAULT_PORT_SIZE, DEFAULT_PORT_SIZE))
            .side(uTypeElement.side)
            .direction(uTypeElement.direction)
            .outPercent(uTypeElement.outPercent)
            .layout(uTypeElement.layout)


        // A missing or non-string "semanticType" argument becomes the empty string, and then no
        // semantic type is set.
        val semanticType: String = uTypeElement.args?.get("semanticType") as? String ?: ""
        if (semanticType.isNotEmpty()) {

            builder.semanticType(semanticType)
        }


        // Every argument is copied, including "semanticType", before the corner radii are added.
        uTypeElement.args.forEach {
            builder.addArgument(it)
        }

        // 端口圆角先写死
        builder.addArgument("radiusTopLeft", CORNER_RADIUS)
        builder.addArgument("radiusTopRight", CORNER_RADIUS)
        builder.addArgument("radiusBottomRight", CORNER_RADIUS)
        builder.addArgument("radiusBottomLeft", CORNER_RADIUS)

        // 消息端点
        if (uTypeElement.gModelType == "port:uml_MessageEnd") {
            // Message end ports get their size set again here, to 10 by 0, after the size chosen
            // above.
            builder.size(GraphUtil.dimension(10.0, 0.0))
        }

        // Requires a non-null semanticId. The semantic object may be absent from the index, and
        // then the type is left unchanged.
        val semantic: EObject? = info.index.getModel(uTypeElement.semanticId!!).getOrNull()
        reDecideType(semantic,uTypeElement.gModelType,builder)

        // Set before the children are visited, so their visitors see this port's semantic id in
        // the shared info.
        info.semanticId = uTypeElement.semanticId

        // Children whose visitor returns null are dropped.
        uTypeElement.children.mapNotNull {
            val visitor = visitorRegistry.get(it)
            visitor.visit(it, info)
        }.forEach { builder.add(it) }

        return builder.build()
    }

    /**
     * Only an ActivityParameterNode with a parameter whose direction is not inout changes the
     * type. For example, direction "in" gives "<defaultType>_In", and "return" is shown as "out",
     * which gives "<defaultType>_Out".
     */
    private fun reDecideType(semantic: EObject?, defaultType:String ,builder: GPortExtensionBuilder){
        if (semantic !is ActivityParameterNode){
            return
        }
        if (semantic.parameter == null){
            return
        }
        if (semantic.parameter.direction == ParameterDirectionKind.INOUT_LITERAL){
            return
        }
        val kindStr = when(semantic.parameter.direction){
            ParameterDirectionKind.RETURN_LITERAL -> ParameterDirectionKind.OUT_LITERAL.toString()
            else -> semantic.parameter.direction.toString()
        }
        // Capitalises the first letter of the literal, so "out" becomes "Out".
        val parameterDirection = if(kindStr.isNotEmpty()){
           kindStr[0].toString().uppercase(Locale.ROOT) + kindStr.substring(1)
        }else{
            kindStr
        }
        builder.type("${defaultType}_${parameterDirection}")
    }
}
