/*
 * Builds the graph root for one diagram and registers it in ModelState. The root is created as an
 * empty GGraph whose id is the diagram id, and that root is then filled. Filling rebuilds the
 * model index when its sizes no longer match the semantic and notation resources. It then runs the
 * registry's diagram visitor over the notation view that has the root's id, makes decoration ids
 * unique, and indexes the finished graph. The root is stored in the state both before and after
 * filling, so lookups by diagram id find it during the visit.
 */
package cn.com.norromex.artstudio.charon.diagram.base.gmodel

import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.types.GDecorationFactory
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.GGraph
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GGraphBuilder
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.GModelFactory
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.Namespace

open class OverrideGModelFactory : GModelFactory {

    private val LOGGER: Logger = LogManager.getLogger(OverrideGModelFactory::class.java)

    @Inject
    lateinit var state: ModelState

    @Inject
    @OriginClientId
    lateinit var clientId: String

    @Inject
    @DiagramId
    lateinit var diagramId: String

    @Inject
    lateinit var visitorRegistry: VisitorRegistry


    override fun createGModel() {


        // The injected client id, not the diagramId field, is passed on as the diagram id here.
        this.createGModel(this.clientId)
    }

    override fun createGModel(diagramId: String): GModelRoot {

        val rootByDiagramId = state.getRootByDiagramId(diagramId)
        var newRoot:GModelRoot?= null
        if(rootByDiagramId!=null){
            // updateNewRoot returns a non-null root in this class, so this branch always returns
            // when a root is already stored. Subclasses can override it to reuse or replace the
            // stored root.
            newRoot = this.updateNewRoot(diagramId)
            if (newRoot!=null) {
                this.fillRootElement(newRoot)
                return newRoot
            }
        }


        // The new root is stored before filling, and fillRootElement stores it again once it has
        // been indexed.
        newRoot = this.createRootElement(diagramId)
        state.updateRoot(diagramId, newRoot)
        this.fillRootElement(newRoot)
        return newRoot

    }

    open fun updateNewRoot(diagramId: String): GModelRoot {
        val newRoot = this.createRootElement(diagramId)
        state.updateRoot(diagramId,newRoot)
        return newRoot
    }


    /**
     * The id set here is the key that fillRootElement later uses to find the matching UView.
     */
    open fun createRootElement(diagramId: String): GModelRoot {
        val builder = GGraphBuilder().build()
        (builder as GGraph).setId(diagramId)
        builder.setRevision(0)
        builder.setType("as_graph")
        return builder
    }


     open fun fillRootElement(newRoot: GModelRoot) {
        val modelContent = state.getSemanticResource()
        val notationContent = state.getNotationResource()
        val modelIndex = state.getModelIndex()


        // The !! assertions throw NullPointerException if ModelState has not loaded both resources
        // and the index.
        var shouldIndex = shouldRebuildIndex(modelIndex!!, modelContent!!, notationContent!!);
        if(shouldIndex) {
             modelIndex.indexAllElement(modelContent, notationContent)
         }
        val semanticModel = state.getModel()
        // Only top-level Namespace objects of the semantic resource are passed to the model, and
        // its rootNamespaces are then given to the visitor.
        semanticModel.setNamespaces(modelContent.contents.filterIsInstance<Namespace>())

        val id = newRoot.getId()
        // If no view has the root's id, this is null and the root is left without children.
        var uView: UView? = modelIndex.getUView(id).orElse(null)
         val startTime = System.nanoTime()
         fillRootElement(state.getModel().rootNamespaces, uView, newRoot)
         // This runs before indexGModel, so the index records the final decoration ids.
         ensureUniqueDecorationIds(newRoot)
         val endTime = System.nanoTime()
      this.state.getModelIndex().indexGModel(newRoot)
        this.state.updateRoot(newRoot.getId(), newRoot)
    }

    private fun ensureUniqueDecorationIds(root: GModelRoot) {
        // One set is shared by the whole tree, so ids must be unique across all elements, not only
        // among siblings.
        val usedIds = linkedSetOf<String>()
        visitUniqueDecorationIds(usedIds, root)
    }

    // Decorations with a blank or already used id get a fresh one; other ids are only recorded.
    private fun visitUniqueDecorationIds(usedIds: MutableSet<String>, element: GModelElement) {
        if (element is GDecoration) {
            val id = element.getId()
            // add returns false for an id already seen. With two decorations both using "d1", the
            // first keeps it and the second gets a new id. The walk is pre-order, so a decoration
            // that reuses an id seen earlier on a non-decoration is renamed.
            if (id.isNullOrBlank() || !usedIds.add(id)) {
                var newId: String
                do {
                    newId = GDecorationFactory.newId()
                } while (!usedIds.add(newId))
                element.setId(newId)
            }
        } else if (!element.getId().isNullOrBlank()) {
            usedIds.add(element.getId())
        }
        for (child in element.children) {
            visitUniqueDecorationIds(usedIds, child)
        }
    }

    /**
     * Returns true when both index maps are empty, or when either map's size differs from its
     * resource's id map. For example, 10 indexed semantic entries against 12 resource ids causes a
     * rebuild. Only counts are compared.
     */
    protected open fun shouldRebuildIndex(
        modelIndex: ModelIndex,
        semanticResource: XMLResource,
        notationResource: XMLResource
    ): Boolean {
        if (modelIndex.modelIndex.isEmpty() && modelIndex.notationIndex.isEmpty()
        ) {
            return true;
        }
        val semanticCount: Int = semanticResource.idToEObjectMap.size
        val notationCount: Int = notationResource.idToEObjectMap.size
        return modelIndex.modelIndex.size != semanticCount || modelIndex.notationIndex.size != notationCount;
    }

    open fun fillRootElement(semanticModel: EObject, uView: UView, newRoot: GModelRoot) {
        // Throws if the registry has no diagram visitor. The cast throws ClassCastException when
        // the view is not a UDiagram.
        val diagramVisitor = visitorRegistry.diagramVisitor!!
        diagramVisitor.visit(
            uView, VisitInfo(
                null, uView as UDiagram, newRoot,
                state.getModelIndex()
            )
        )

    }

    open fun fillRootElement(
        rootNamespaces: List<Namespace>,
        uView: UView?,
        newRoot: GModelRoot
    ) {

        val diagramVisitor = visitorRegistry.diagramVisitor!!
        // The visitor gets no parent, the view as the diagram, the root to fill, and the model
        // index.
        if (uView != null) {
            diagramVisitor.visit(
                uView, VisitInfo(
                    null, uView as UDiagram, newRoot,
                    state.getModelIndex()
                )
            )
        }
    }

}
