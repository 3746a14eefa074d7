/*
 * Converts a UML model loaded from an XMI resource into a tree of package, schema, property and
 * constraint items. accept casts the resource's first top-level content to a Package and walks it
 * depth first. Each package visits its nested packages before its classes, associations and
 * enumerations, and each class visits its constraints before its attributes. Cross-references such
 * as generalizations, subsetted or redefined properties, types, default values and associations go
 * to the shared stage listener during the walk, and processStage handles them only after the whole
 * tree is built. Each item is passed to onDiscovered after its children are attached, so children
 * are always reported before their owners.
 */
package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.helper.resource.XMIDelegation
import cn.com.norromex.artstudio.charon.helper.resource.getSystemUser
import cn.com.norromex.artstudio.charon.helper.resource.getXmiId
import cn.com.norromex.artstudio.charon.meta.obj.Multiplicity
import cn.com.norromex.artstudio.charon.meta.obj.PackageItem
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaConstraintItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaInterfaceItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaPropertyItem
import cn.com.norromex.artstudio.charon.meta.obj.Specification
import cn.com.norromex.artstudio.charon.meta.spec.stage.StageListener
import cn.com.norromex.artstudio.charon.meta.spec.stage.XMIResourceStageListener

import java.time.LocalDateTime

import org.eclipse.uml2.uml.AggregationKind
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.Constraint
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Enumeration
import org.eclipse.uml2.uml.EnumerationLiteral
import org.eclipse.uml2.uml.OpaqueExpression
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.ValueSpecification

/**
 * 抽象的XMI资源访问者
 *
 * 先创建包，再创建类、枚举、关联及其成员属性与约束；
 * 继承、子集、重定义、类型、默认值与关联等引用延后处理。
 */
abstract class AbstractXMIResourceVisitor(
    listener: VisitListener,
    stage: StageListener<Element> = XMIResourceStageListener(listener)
) : AbstractXMIVisitor<Package, Element>(listener, stage) {

    override fun accept(delegation: XMIDelegation): RootPackageItem {
        // Only the first top-level content is considered. If the resource is empty or that content
        // is not a Package, the cast yields null and requireNotNull throws
        // IllegalArgumentException.
        val pkg = delegation.getResource().contents.firstOrNull() as? Package
        requireNotNull(pkg) {
            "Package is not found"
        }
        val rootPackageItem = visitRootPackage(pkg)
        // This runs after visitRootPackage returns, so every reference staged anywhere in the tree
        // has been recorded before any of them is processed.
        processStage(stage.getReferenceInfos())
        return rootPackageItem
    }

    override fun visitRootPackage(e: Package): RootPackageItem {
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val author = getSystemUser()
        val now = LocalDateTime.now()
        // The root passes the package name as both of its first two values, where nested packages
        // pass their XMI id and name. It passes an empty string in the slot where nested packages
        // pass their parent id, and it records the current system user and the local time.
        val root = RootPackageItem(
            e.name,
            e.name,
            e.qualifiedName,
            metaclass,
            comment,
            "",
            author,
            now
        )
        // Packages are dispatched before schemas, so nested package subtrees are reported before
        // this package's own classes, associations and enumerations.
        val packageItems = dispatchPackageItem(VisitorNode(root, e))
        root.packages.addAll(packageItems)
        val schemaItems = dispatchSchemaItem(VisitorNode(root, e))
        root.schemas.addAll(schemaItems)
        onDiscovered(root)
        return root
    }

    /**
     * 分派包元素
     */
    override fun dispatchPackageItem(node: VisitorNode<*, *>): List<PackageItem> {
        // Both type checks smart-cast node.e and node.owner. Any other combination yields an empty
        // list rather than an exception.
        if (node.e !is Package || node.owner !is PackageItem) return emptyList()
        val visitor = this
        val parent = node.owner
        val pkg = node.e
        val items = pkg.packagedElements.filterIsInstance<Package>()
            .map { visitor.visitPackage(VisitorNode(parent, it)) }
        return items.toList()
    }

    /**
     * 分派元素
     */
    override fun dispatchSchemaItem(node: VisitorNode<*, *>): List<SchemaItem> {
        if (node.e !is Package || node.owner !is PackageItem) return emptyList()
        val visitor = this
        val parent = node.owner
        val pkg = node.e
        // Association is tested before Class, so an element that is both is visited only as an
        // association. Nested packages and any other element kinds map to null and are dropped,
        // because nested packages are handled by dispatchPackageItem.
        val items = pkg.packagedElements.map {
            when (it) {
                is Association -> visitor.visitAssociation(VisitorNode(parent, it))
                is Class -> visitor.visitClass(VisitorNode(parent, it))
                is Enumeration -> visitor.visitEnumeration(VisitorNode(parent, it))
                else -> null
            }
        }.filterNotNull()
        return items.toList()
    }

    /**
     * 访问包
     */
    override fun visitPackage(node: VisitorNode<PackageItem, Element>): PackageItem {
        val e = node.e as Package
        val parent = node.owner

        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        // The parent's id is stored on the child, which links every item back to its owner.
        val pkg = PackageItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName,
            metaclass,
            comment,
            parent.id
        )
        pkg.packages.addAll(dispatchPackageItem(VisitorNode(pkg, e)))
        pkg.schemas.addAll(dispatchSchemaItem(VisitorNode(pkg, e)))
        onDiscovered(pkg)
        return pkg
    }

    /**
     * 访问类
     */
    override fun visitClass(node: VisitorNode<PackageItem, Element>): SchemaItem {
        val e = node.e as Class
        val parent = node.owner

        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val item: SchemaItem = SchemaItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName,
            metaclass,
            comment,
            parent.id
        )
        // Constraints are attached before attributes. Both are built with this item as owner, so
        // their parent id is this class's XMI id.
        val constraints = e.ownedRules.mapNotNull {
            visitConstraint(VisitorNode(item, it))
        }
        item.constraints.addAll(constraints)
        val attributes = e.ownedAttributes.mapNotNull {
            visitAttribute(VisitorNode(item, it))
        }
        item.attributes.addAll(attributes)

        // Generalizations are only staged here, because the general class may sit in a part of the
        // tree that has not been visited yet.
        e.generalizations.forEach {
            stage.stageGeneralization(item, it)
        }
        onDiscovered(item)
        return item
    }

    /**
     * 访问关联
     */
    override fun visitAssociation(node: VisitorNode<PackageItem, Element>): SchemaItem {
        val e = node.e as Association
        val parent = node.owner
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val item = SchemaItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName,
            metaclass,
            comment,
            parent.id
        )
        // Only ends owned by the association itself are visited here. Ends owned by a class are
        // reached through that class's ownedAttributes.
        val attributes = e.ownedEnds.map {
            visitAttribute(VisitorNode(item, it))
        }
        item.attributes.addAll(attributes)
        onDiscovered(item)
        return item
    }

    /**
     * 访问属性
     */
    override fun visitAttribute(node: VisitorNode<SchemaItem, Element>): SchemaPropertyItem {
        val e = node.e as Property
        val parent = node.owner

        val readOnly = e.isReadOnly
        val derived = e.isDerived
        val multiplicity = Multiplicity(e.lower, e.upper)
        // Every UML aggregation kind maps one to one. Any other value, including null, falls back
        // to Composite.
        val aggregation = when (e.aggregation) {
            AggregationKind.NONE_LITERAL -> cn.com.norromex.artstudio.charon.meta.obj.AggregationKind.None
            AggregationKind.SHARED_LITERAL -> cn.com.norromex.artstudio.charon.meta.obj.AggregationKind.Shared
            AggregationKind.COMPOSITE_LITERAL -> cn.com.norromex.artstudio.charon.meta.obj.AggregationKind.Composite
            // 未定义的，只能给组合
            else -> cn.com.norromex.artstudio.charon.meta.obj.AggregationKind.Composite
        }
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val item = SchemaPropertyItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName ?: " ",
            metaclass,
            comment,
            parent.id,
            readOnly,
            derived,
            multiplicity,
            aggregation
        )

        // All reference-valued features are staged rather than resolved, so the item is complete
        // only after processStage runs.
        e.subsettedProperties.forEach {
            stage.stageSubsettedProperty(item, it)
        }
        e.redefinedProperties.forEach {
            stage.stageRedefinedProperty(item, it)
        }
        e.type?.also { stage.stageType(item, it) }
        // The Property itself is staged, not its ValueSpecification, so the stage reads the
        // default value from the property.
        e.defaultValue?.also { stage.stageDefaultValue(item, e) }
        e.association?.also { stage.stageAssociation(item, it) }
        onDiscovered(item)
        return item
    }

    /**
     * 访问约束
     */
    override fun visitConstraint(node: VisitorNode<SchemaItem, Element>): SchemaConstraintItem {
        val e = node.e as Constraint
        val parent = node.owner
        val comment = visitComment(e)
        val metaclass = listener.getUMLMetamodelId(e)
        val item = SchemaConstraintItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName,
            metaclass,
            comment,
            parent.id
        )
        // The result may be null when the specification is not an opaque expression or lacks a
        // language or body.
        item.specification = visitValueSpecification(VisitorNode(item, e.specification))
        onDiscovered(item)
        return item
    }

    /**
     * 访问规约表达式
     */
    override fun visitValueSpecification(node: VisitorNode<SchemaInterfaceItem, Element>): Specification? {
        val e = node.e as ValueSpecification
        val parent = node.owner
        var specification: Specification? = null
        val schemaId = listener.getUMLMetamodelId(e)
        when(e) {
            is OpaqueExpression -> {
                // Only the first language and the first body are paired. For example, languages
                // ["OCL", "Java"] with bodies ["self.x > 0", "x > 0"] give an OCL specification
                // with body "self.x > 0". If either list is empty, the result stays null.
                specification = e.languages.getOrNull(0)?.let { lan ->
                    e.bodies.getOrNull(0)?.let { body ->
                        Specification.create(e.getXmiId(), schemaId, parent.id, lan, body)
                    }
                }
            }
            else -> {
                // Unknown spec
            }
        }
        return specification
    }

    /**
     * 访问枚举
     */
    override fun visitEnumeration(node: VisitorNode<PackageItem, Element>): SchemaItem {
        val e = node.e as Enumeration
        val parent = node.owner

        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val item: SchemaItem = SchemaItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName,
            metaclass,
            comment,
            parent.id
        )
        // Literals are stored in the same attributes list that classes use for their properties.
        val attributes = e.ownedLiterals.mapNotNull {
            visitEnumerationLiteral(VisitorNode(item, it))
        }
        item.attributes.addAll(attributes)
        onDiscovered(item)
        return item
    }

    /**
     * 访问枚举字面值
     */
    override fun visitEnumerationLiteral(node: VisitorNode<SchemaItem, Element>): SchemaPropertyItem {
        val e = node.e as EnumerationLiteral
        val parent = node.owner
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        // Every literal is recorded as a single read-only, non-derived value. The aggregation is
        // left to the constructor's default.
        val multiplicity = Multiplicity(1, 1)
        val item = SchemaPropertyItem(
            e.getXmiId(),
            e.name,
            e.qualifiedName,
            metaclass,
            comment,
            parent.id,
            isReadOnly = true,
            isDerived = false,
            multiplicity = multiplicity
        )
        onDiscovered(item)
        return item
    }

    /**
     * 访问注释
     *
     * @return 第一条注释的内容，没有注释时为 null
     */
    override fun visitComment(e: Element): String? {
        // Only the first owned comment is used, and any further comments are ignored.
        return e.ownedComments.firstOrNull()?.body
    }

}
