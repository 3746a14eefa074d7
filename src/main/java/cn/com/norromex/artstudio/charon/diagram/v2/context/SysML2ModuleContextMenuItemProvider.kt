/*
 * Assembles the diagram context menu for the first selected element: it finds the element's
 * semantic id and semantic object, then adds items in a fixed order. The order is specification
 * and style, relation creation, containment-tree selection, goto, display, refactor, compartment
 * editing, a property group, then editors. Which items appear depends on whether a semantic id was
 * found and on the SysML type of the resolved object. The property group appears only when it has
 * entries and the resolved element is held by the project index. Three helper builders create
 * node-creation items for attributes, items and actions.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context

import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.ModelTreeDynamicPathResolver
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.types.Typer
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.ContextMenuItemProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu.MenuItem
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.ActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemUsageDefine
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AllocationDefinition
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FlowDefinition
import org.eclipse.syson.sysml.FramedConcernMembership
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.ViewUsage

open class SysML2ModuleContextMenuItemProvider : ContextMenuItemProvider {
    /**
     * Supplies the model index read on each getItems call; injection must happen before getItems
     * runs.
     */
    @Inject
    lateinit var state: ModelState

    /**
     * Passed to the containment-tree and goto builders.
     */
    @Inject
    lateinit var modelTreeDynamicPathResolver: ModelTreeDynamicPathResolver

    override fun getItems(
        selectedElementIds: List<String>,
        position: GPoint,
        args: Map<String, String>
    ): List<MenuItem> {
        // Only the first selected id drives most items; an empty selection, or a first id with no
        // notation, yields no menu.
        if (selectedElementIds.isEmpty()) return emptyList()
        val index = this@SysML2ModuleContextMenuItemProvider.state.modelIndex
        val selectedNotation = index.getNotation(selectedElementIds[0]).getOrNull<EObject>() ?: return emptyList()

        val itemList = ArrayList<MenuItem>()
        // Prefers the id of the model bound to the notation and falls back to the semanticId
        // stored on a UTypeElement notation; if both are null, every semantic-dependent item below
        // is skipped.
        val semanticElementId =
            index.getModel(selectedElementIds[0]).getOrNull<EObject>()?.let { index.getModelId(it) }
                ?: selectedNotation.let { it as? UTypeElement }?.let { it.semanticId }
        // Unlike semanticElementId, this covers the whole selection, so containment-tree selection
        // can act on several elements.
        val selectedSemanticIds = resolveSelectedSemanticIds(index, selectedElementIds)
        // May come from a qualified-name lookup when no model is bound directly, so it can be set
        // even when semanticElementId is not found in the index.
        val resolvedSemantic =
            SemanticResolver.resolve(index, selectedElementIds[0], semanticElementId)

        // Specification and style items act on the notation id but are offered only when a
        // semantic id exists.
        semanticElementId?.let {
            itemList.add(V2MenuFactory.buildSpecificationMenuItem(selectedElementIds[0]))
            // 样式
            itemList.add(V2MenuFactory.buildStyleMenuItem(selectedElementIds[0]))
        }

        // Relation creation needs both the id and the object's EClass; the builder may return
        // null, in which case nothing is added.
        if (semanticElementId != null && resolvedSemantic != null) {
            // 创建关系
            V2MenuFactory.buildCreateRelationMenuItem(
                semanticElementId,
                resolvedSemantic.eClass()
            )?.let { itemList.add(it) }
        }

        if (selectedSemanticIds.isNotEmpty()) {
            itemList.add(
                V2MenuFactory.buildSelectedInContainmentTreeMenuItem(
                    index,
                    selectedSemanticIds,
                    modelTreeDynamicPathResolver
                )
            )
        }

        semanticElementId?.let {
            //跳转到
            itemList.add(V2MenuFactory.buildGotoMenuItem(index, it, modelTreeDynamicPathResolver))
        }

        semanticElementId?.let {
            // 显示
            itemList.add(V2MenuFactory.buildDisplayMenuGroup(index, it, selectedElementIds))
        }

        // Relationships are excluded from refactoring and property items, except
        // ConnectionDefinition, which is handled like any other element here.
        if (resolvedSemantic != null && (resolvedSemantic is ConnectionDefinition || resolvedSemantic !is Relationship)) {
            //重构
            semanticElementId?.let {
                // Whether the element is a Usage is passed to the builder, which may return null.
                V2MenuFactory.buildRefactorMenuItem(
                    index,
                    selectedElementIds[0],
                    it,
                    resolvedSemantic is Usage
                )?.let { item -> itemList.add(item) }
            }

            //编辑从句
            if (resolvedSemantic !is ViewUsage) {
                itemList.add(V2MenuFactory.buildEditCompartmentsMenuItem(selectedElementIds[0]))
            }

            // Property toggles are collected separately and appended only after the source check
            // at the end of this block.
            val propertyMenuItem = ArrayList<MenuItem>()

            (resolvedSemantic as? Feature)?.let { feature ->
                //Direction
                propertyMenuItem.add(V2MenuFactory.buildDirectionMenuItem(selectedElementIds[0], feature))
                //IsComposite
                propertyMenuItem.add(V2MenuFactory.buildIsCompositeMenuItem(selectedElementIds[0], feature))

                // The end flag is offered only for features owned by interface, flow, connection
                // or allocation definitions.
                if ((feature.owner is InterfaceDefinition) || (feature.owner is FlowDefinition) || (feature.owner is ConnectionDefinition) || (feature.owner is AllocationDefinition)) {
                    propertyMenuItem.add(V2MenuFactory.buildIsEndMenuItem(selectedElementIds[0], feature))
                }
            }

            //IsIndividual(OccurrenceDefinition)
            (resolvedSemantic as? OccurrenceDefinition)?.let {
                propertyMenuItem.add(
                    V2MenuFactory.buildIsIndividualMenuItem(
                        selectedElementIds[0],
                        it.isIsIndividual
                    )
                )
            }

            // Reference and attribute usages get Value and Evaluate here; occurrence usages other
            // than views get the same pair further down.
            if ((resolvedSemantic is ReferenceUsage) or (resolvedSemantic is AttributeUsage)) {
                // Value
                propertyMenuItem.add(V2MenuFactory.buildModelEvaluationMenuItem(selectedElementIds[0]))

                //Evaluate
                propertyMenuItem.add(V2MenuFactory.buildEvaluateMenuItem(selectedElementIds[0], resolvedSemantic.eClass()))
            }

            //IsIndividual(OccurrenceUsage)
            (resolvedSemantic as? OccurrenceUsage)?.let {
                // Hidden for state subactions, framed concerns and requirement or assumption
                // constraint memberships.
                if (!shouldHideIsIndividualMenu(it)) {
                    propertyMenuItem.add(
                        V2MenuFactory.buildIsIndividualMenuItem(
                            selectedElementIds[0],
                            it.isIsIndividual
                        )
                    )
                }

                //IsNegated
                if (resolvedSemantic is AssertConstraintUsage) {
                    propertyMenuItem.add(
                        V2MenuFactory.buildIsNegatedMenuItem(
                            selectedElementIds[0],
                            resolvedSemantic.isIsNegated
                        )
                    )
                }

                //PortionKind
                propertyMenuItem.add(V2MenuFactory.buildPortionKindMenuItem(selectedElementIds[0], it))

                if (resolvedSemantic !is ViewUsage) {
                    //Value
                    propertyMenuItem.add(V2MenuFactory.buildModelEvaluationMenuItem(selectedElementIds[0]))

                    //Evaluate
                    propertyMenuItem.add(
                        V2MenuFactory.buildEvaluateMenuItem(
                            selectedElementIds[0],
                            resolvedSemantic.eClass()
                        )
                    )
                }
            }

            // State usages and state definitions both expose the parallel flag, each read from its
            // own isIsParallel.
            if (resolvedSemantic is StateUsage) {
                //IsParallel
                propertyMenuItem.add(
                    V2MenuFactory.buildIsParallelMenuItem(
                        selectedElementIds[0],
                        resolvedSemantic.isIsParallel
                    )
                )
            }

            if (resolvedSemantic is StateDefinition) {
                //IsParallel
                propertyMenuItem.add(
                    V2MenuFactory.buildIsParallelMenuItem(
                        selectedElementIds[0],
                        resolvedSemantic.isIsParallel
                    )
                )
            }

            //属性
            val resolved = SemanticResolver.resolve(index, selectedElementIds[0], semanticElementId)
            // The resolved element's own elementId is passed as the semantic id, so PROJECT_MODEL
            // means the index holds that element; a resolved element the index does not hold
            // counts as STANDARD_LIBRARY and its properties stay hidden.
            val sourceKind = SemanticResolver.resolveSourceKind(index, (resolved as Element).elementId, resolved)
            // A properties header item goes in front of the toggles so they are listed under it.
            if (propertyMenuItem.isNotEmpty() && sourceKind == SemanticResolver.ModelSourceKind.PROJECT_MODEL) {
                itemList.add(V2MenuFactory.buildPropertiesGroupMenuItem())
                itemList.addAll(propertyMenuItem)
            }
        }

        // Text-editor and open-editor items come last, for any element with a semantic id.
        semanticElementId?.let {
            //文本编辑器
            itemList.add(V2MenuFactory.buildTextEditorMenuItem())
            //编辑器
            itemList.add(V2MenuFactory.buildOpenEditorMenuItem(selectedElementIds[0]))
        }

        return itemList
    }

    /**
     * For each selected notation, takes the bound model's id or else the notation's semanticId.
     * Nulls and blank ids are dropped, and duplicates are removed keeping first-seen order, so two
     * shapes of one element give a single id.
     */
    private fun resolveSelectedSemanticIds(index: ModelIndex, selectedElementIds: List<String>): List<String> {
        return selectedElementIds
            .mapNotNull { notationId ->
                val semantic = index.getModel(notationId).getOrNull<EObject>()
                var id = semantic?.let { it -> index.getModelId(it) }
                if (id == null) {
                    val notation = index.getNotation(notationId).getOrNull<EObject>() as? UTypeElement
                    id = notation?.let { it -> it.semanticId }
                }
                id
            }
            .filter { it.isNotBlank() }
            .distinct()
    }

    /**
     * An element with no owning membership keeps the menu; for a RequirementConstraintMembership
     * only the REQUIREMENT and ASSUMPTION kinds hide it.
     */
    private fun shouldHideIsIndividualMenu(element: Element): Boolean {
        val owningMembership: OwningMembership = element.owningMembership ?: return false
        return when (owningMembership) {
            is StateSubactionMembership -> true
            is FramedConcernMembership -> true
            is RequirementConstraintMembership -> owningMembership.kind == RequirementConstraintKind.REQUIREMENT
                    || owningMembership.kind == RequirementConstraintKind.ASSUMPTION

            else -> false
        }
    }

    /**
     * The three builders share one pattern: take the element type id from the define's label type,
     * create a CreateNodeOperation in containerId, and pass the define's semanticTypeId in args.
     */
    fun buildNewAttributeMenuItem(containerId: String): MenuItem {
        val elementTypeId = Typer.genLabelType(AttributeUsageDefine).elementTypeId
        val operation: CreateNodeOperation = CreateNodeOperation(elementTypeId, containerId)
        operation.args = mutableMapOf("semanticTypeId" to AttributeUsageDefine.semanticTypeId)
        return MenuItem("newAttribute", "attribute", listOf(operation), true)
    }

    fun buildNewItemMenuItem(containerId: String): MenuItem {
        val elementTypeId = Typer.genLabelType(ItemUsageDefine).elementTypeId
        val operation: CreateNodeOperation = CreateNodeOperation(elementTypeId, containerId)
        operation.args = mutableMapOf("semanticTypeId" to ItemUsageDefine.semanticTypeId)
        return MenuItem("newItem", "item", listOf(operation), true)
    }

    private fun buildNewActionMenuItem(containerId: String): MenuItem {
        val elementTypeId = Typer.genLabelType(ActionUsageDefine).elementTypeId
        val operation: CreateNodeOperation = CreateNodeOperation(elementTypeId, containerId)
        operation.args = mutableMapOf("semanticTypeId" to ActionUsageDefine.semanticTypeId)
        return MenuItem("newAction", "action", listOf(operation), true)
    }
}
