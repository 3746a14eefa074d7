/*
 * Converts a UEdge notation element into an association edge for the graph model. It resolves both
 * endpoints to graph elements that were already built, looking in the index first and then in the
 * eager elements held by VisitInfo. It creates one association end for each side from the edge's
 * args and assembles everything with GAssociationBuilder. Before building, it writes the edge's
 * own semantic id and its source and target semantic ids onto the shared VisitInfo. It then
 * dispatches each child through VisitorRegistry, so child visitors run with those ids already set.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association

import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextFactory
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException
import cn.com.norromex.artstudio.charon.project.gmodel.copy
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GAssociationBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

/**
 * Builds an association edge, with its source and target ends, from a [UEdge].
 */
class TAssociationEdgeVisitor : AbstractGVisitor() {
    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    /**
     * Throws GLSPServerException when either endpoint has no notation id or no graph element. The
     * edge's children are visited only after both endpoints resolve.
     */
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val index = info.index

        // Precondition: the element must be a UEdge. Any other type fails this cast with
        // ClassCastException.
        uTypeElement as UEdge

        val uEdge = uTypeElement
        val semanticId = uEdge.semanticIdNotNull

        // source
        val sourceNotationId = info.resolveNotationId(uEdge.source)
            ?: throw GLSPServerException("Not found UEdge(${semanticId}) source notation id: source detached from resource")
        // Lookup order matters: the index wins, the eager lookup is only a fallback, and the
        // exception is thrown only when both return null.
        val sourceGModel = index.getGModel(sourceNotationId)
            ?: info.findEagerGElementByID(sourceNotationId)
            ?: throw GLSPServerException("Not found UEdge(${semanticId}) source GModel, source: ${sourceNotationId}")

        val targetNotationId = info.resolveNotationId(uEdge.target)
            ?: throw GLSPServerException("Not found UEdge(${semanticId}) target notation id: target detached from resource")
        val targetGModel = index.getGModel(targetNotationId)
            ?: info.findEagerGElementByID(targetNotationId)
            ?: throw GLSPServerException("Not found UEdge(${semanticId}) target GModel, target: ${targetNotationId}")

        val sourceEnd = GraphextFactory.eINSTANCE.createGAssociationEnd().also {
            // The args map must hold a Boolean and a String under these keys. A missing key or a
            // value of another type makes the cast throw, so the ends do not fall back to
            // defaults.
            it.isNavigable = uEdge.args["sourceNavigable"] as Boolean
            it.aggregation = uEdge.args["sourceAggregation"] as String
        }
        val targetEnd = GraphextFactory.eINSTANCE.createGAssociationEnd().also {
            it.isNavigable = uEdge.args["targetNavigable"] as Boolean
            it.aggregation = uEdge.args["targetAggregation"] as String
        }

        // Unlike the end args, routerKind is optional: any value type is accepted through
        // toString, and an absent key passes null.
        val gBuilder = GAssociationBuilder()
            .type(uEdge.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .source(sourceGModel)
            .target(targetGModel)
            .sourceEnd(sourceEnd)
            .targetEnd(targetEnd)
            .addRoutingPoints(uEdge.bendPoints.copy())
            .routerKind(uEdge.args["routerKind"]?.toString())

        // These assignments must stay before the children loop, because the child visitors receive
        // this same info object.
        info.apply {
            this.semanticId = semanticId
            sourceSemanticId = uEdge.source.semanticIdNotNull
            targetSemanticId = uEdge.target.semanticIdNotNull
        }

        // Visitors that return null are skipped, so only the non-null results are added as
        // children of the edge.
        uEdge.children
            .mapNotNull { visitorRegistry[it as UTypeElement].visit(it, info) }
            .forEach { gBuilder.add(it) }

        return gBuilder.build()
    }

}
