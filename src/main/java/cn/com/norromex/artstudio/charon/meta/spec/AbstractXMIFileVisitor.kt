/*
 * Parses an XMI file with dom4j and turns its first top-level package, with the nested packages,
 * classes, associations and enumerations under it, into item objects linked by owner id and by
 * "::"-joined qualified names. The walk is depth-first: accept calls visitRootPackage, which
 * splits child elements between visitPackage and the schema visitors, and those in turn visit
 * attributes, constraints, literals and value specifications. Cross-references such as
 * generalizations, types, subsetted and redefined properties, default values and associations are
 * not resolved during the walk. They are handed to the shared stage and processed together once
 * the whole tree is built. Subclasses receive each non-root package, schema and property through
 * onDiscovered, after that item's own children have been visited.
 */
package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.helper.resource.XMIDelegation
import cn.com.norromex.artstudio.charon.helper.resource.getSystemUser
import cn.com.norromex.artstudio.charon.meta.obj.AggregationKind
import cn.com.norromex.artstudio.charon.meta.obj.Multiplicity
import cn.com.norromex.artstudio.charon.meta.obj.PackageItem
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaConstraintItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaInterfaceItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaPropertyItem
import cn.com.norromex.artstudio.charon.meta.obj.Specification
import cn.com.norromex.artstudio.charon.meta.spec.stage.ReferenceInfo
import cn.com.norromex.artstudio.charon.meta.spec.stage.StageListener
import cn.com.norromex.artstudio.charon.meta.spec.stage.XMIFileStageListener

import java.time.LocalDateTime

import org.dom4j.Element
import org.dom4j.io.SAXReader

/**
 * this class is a visitor to visit the document of XMI from UML format, which is a xml
 * document, and it is used for
 * transforming the meta-model object in the XMI document as a new kind of meta-object
 * in the Ring Studio model.
 *
 * 实现此类，重写 onDiscovered(item: AbstractItem) 实现你自己的功能.
 *
 */
abstract class AbstractXMIFileVisitor(
    listener: VisitListener,
    stage: StageListener<Element> = XMIFileStageListener(listener)
) : AbstractXMIVisitor<Element, Element>(listener, stage) {

    override fun accept(delegation: XMIDelegation): RootPackageItem {
        // 读取文件，解析为 Document
        val file = delegation.getFile()

        val reader = SAXReader()
        // These three features stop the parser from expanding external general and parameter
        // entities and from loading an external DTD, so only the file's own content is read.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false)
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        val document = reader.read(file)
        val root = document.rootElement
        val elements = root.elements()
        // Only the first package child of the XMI root is used; first throws
        // NoSuchElementException when there is none, so a file without a package fails here.
        val rootPackage = elements.first {
            it.tagIsPackage()
        }
        val rootPackageItem = visitRootPackage(rootPackage)
        // This runs only after the whole tree has been visited, so every reference staged by the
        // visit methods is processed in one pass.
        processStage(stage.getReferenceInfos())
        return rootPackageItem
    }

    override fun visitRootPackage(e: Element): RootPackageItem {
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val author = getSystemUser()
        val now = LocalDateTime.now()
        val id = e.id()
        val name = e.name()
        // With the root as "Model", children get qualified names such as "Model::Core" and
        // "Model::Core::Person".
        val qualifiedName = e.name() // 顶层包，没有所属包，因此 qualifiedName 就是 名字
        val rootPackageItem = RootPackageItem(id, name, qualifiedName, metaclass, comment, "", author, now)
        // Packages are collected before schemas, and both dispatchers scan the same direct
        // children of the element. onDiscovered is not called for the root item itself.
        rootPackageItem.packages.addAll(dispatchPackageItem(VisitorNode(rootPackageItem, e)))
        rootPackageItem.schemas.addAll(dispatchSchemaItem(VisitorNode(rootPackageItem, e)))
        return rootPackageItem
    }

    override fun visitComment(e: Element): String? {
        // Only the first ownedComment child is read; an element without one yields a null comment.
        val comment = e.element("ownedComment") ?: return null
        // The body attribute wins; the text of a body child element is the fallback, and null
        // results when both are absent.
        return comment.attributeValue("body") ?: comment.elementText("body")
    }

    override fun dispatchPackageItem(node: VisitorNode<*, *>): List<PackageItem> {
        val e = node.e
        val owner = node.owner
        // Both type checks must pass, so any other node shape yields an empty list rather than an
        // exception.
        return if (e is Element && owner is PackageItem) {
            e.elements().filter {
                it.typeIsPackage()
            }.map {
                visitPackage(VisitorNode(owner, it))
            }
        } else listOf()
    }

    override fun dispatchSchemaItem(node: VisitorNode<*, *>): List<SchemaItem> {
        val e = node.e
        val owner = node.owner
        return if (e is Element && owner is PackageItem) {
            // Children whose xmi type is not one of the three kinds below are mapped to null and
            // dropped by filterNotNull.
            e.elements().map {
                when (it.xmiType()) {
                    "Enumeration" -> {
                        visitEnumeration(VisitorNode(owner, it))
                    }
                    "Class" -> {
                        visitClass(VisitorNode(owner, it))
                    }
                    "Association" -> {
                        visitAssociation(VisitorNode(owner, it))
                    }
                    else -> null
                }
            }.filterNotNull()
        } else listOf()
    }

    override fun visitPackage(node: VisitorNode<PackageItem, Element>): PackageItem {
        val e = node.e
        val owner = node.owner
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val qualifiedName = "${owner.qualifiedName}::${e.name()}"
        val item = PackageItem(e.id(), e.name(), qualifiedName, metaclass, comment, owner.id)
        // Children are visited before onDiscovered is called on this package, so listeners see
        // nested items before their owner.
        item.packages.addAll(dispatchPackageItem(VisitorNode(item, e)))
        item.schemas.addAll(dispatchSchemaItem(VisitorNode(item, e)))
        onDiscovered(item)
        return item
    }

    override fun visitClass(node: VisitorNode<PackageItem, Element>): SchemaItem {
        val e = node.e
        val owner = node.owner
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val qualifiedName = "${owner.qualifiedName}::${e.name()}"
        val item = SchemaItem(e.getXmiId(), e.name(), qualifiedName, metaclass, comment, owner.id)
        // Constraints are visited before attributes. Each generalization child is only staged, not
        // linked, and waits for processStage in accept.
        val constraintItems = e.elements("ownedRule").mapNotNull {
            visitConstraint(VisitorNode(item, it))
        }
        item.constraints.addAll(constraintItems)
        val propertyItems = e.elements("ownedAttribute").mapNotNull {
            visitAttribute(VisitorNode(item, it))
        }
        item.attributes.addAll(propertyItems)
        e.elements("generalization").forEach {
            stage.stageGeneralization(item, it)
        }
        onDiscovered(item)
        return item
    }

    override fun visitAssociation(node: VisitorNode<PackageItem, Element>): SchemaItem {
        val e = node.e
        val owner = node.owner
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val qualifiedName = "${owner.qualifiedName}::${e.name()}"
        val item = SchemaItem(e.getXmiId(), e.name(), qualifiedName, metaclass, comment, owner.id)
        // Association ends are read as ordinary properties owned by the association item.
        val list = e.elements("ownedEnd").map {
            visitAttribute(VisitorNode(item, it))
        }
        item.attributes.addAll(list)
        onDiscovered(item)
        return item
    }

    override fun visitAttribute(node: VisitorNode<SchemaItem, Element>): SchemaPropertyItem {
        val e = node.e
        val owner = node.owner
        // A missing attribute makes attributeValue return null, and Kotlin's nullable toBoolean
        // turns that into false.
        val readOnly = e.attributeValue("isReadOnly").toBoolean()
        val derived = e.attributeValue("isDerived").toBoolean()
        // multiplicity
        val lower = e.element("lowerValue")?.attributeValue("value", "0")?.toIntOrNull() ?: 0
        // A missing upperValue, or non-numeric text such as "*", gives -1. So an end with
        // upperValue "*" and no lowerValue becomes Multiplicity(0, -1).
        val upper = e.element("upperValue")?.attributeValue("value")?.toIntOrNull() ?: -1
        val multiplicity = Multiplicity(lower, upper)
        // aggregation
        val aggregation = when(e.attributeValue("aggregation")) {
            "composite" -> AggregationKind.Composite
            "shared" -> AggregationKind.Shared
            "none" -> AggregationKind.None
            else -> AggregationKind.None
        }
        // common
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val qualifiedName = "${owner.qualifiedName}::${e.name()}"
        val item = SchemaPropertyItem(
            e.getXmiId(), e.name(), qualifiedName, metaclass, comment,
            owner.id, readOnly, derived, multiplicity, aggregation
        )
        // process subsettedProperty
        e.subsettedProperties().forEach {
            stage.stageSubsettedProperty(item, it)
        }
        // process redefinedProperty
        e.redefinedProperties().forEach {
            stage.stageRedefinedProperty(item, it)
        }
        // process type
        e.type()?.let {
            stage.stageType(item, it)
        }
        // process default value
        e.defaultValue()?.let {
            stage.stageDefaultValue(item, it)
        }
        // process association
        e.association()?.let {
            stage.stageAssociation(item, it)
        }
        // onDiscovered runs after all staging calls, so at that point the staged references have
        // not yet been processed.
        onDiscovered(item)
        return item
    }

    override fun visitConstraint(node: VisitorNode<SchemaItem, Element>): SchemaConstraintItem {
        val e = node.e
        val owner = node.owner
        val comment = visitComment(e)
        val metaclass = listener.getUMLMetamodelId(e)
        val qualifiedName = "${owner.qualifiedName}::${e.name()}"
        val item = SchemaConstraintItem(e.getXmiId(), e.name(), qualifiedName, metaclass, comment, owner.id)
        // process specification
        val specification = e.element("specification")!!
        item.specification = visitValueSpecification(VisitorNode(item, specification))
        return item
    }

    override fun visitValueSpecification(node: VisitorNode<SchemaInterfaceItem, Element>): Specification? {
        val valueSpecification = node.e
        val owner = node.owner
        // The metamodel id is looked up before the type check, even for specifications that end up
        // returning null.
        val schemaId = listener.getUMLMetamodelId(valueSpecification)
        // Only an OpaqueExpression carrying both a language and a body attribute produces a
        // Specification; any other type, or a missing attribute, gives null.
        return if (valueSpecification.equalsXmiType("OpaqueExpression")) {
            val language = valueSpecification.attributeValue("language")
            val body = valueSpecification.attributeValue("body")
            if (language != null && body != null) {
                Specification.create(
                    valueSpecification.getXmiId(), schemaId, owner.id,
                    language, body
                )
            } else {
                null
            }
        } else null
    }

    override fun visitEnumeration(node: VisitorNode<PackageItem, Element>): SchemaItem {
        val e = node.e
        val owner = node.owner
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val qualifiedName = "${owner.qualifiedName}::${e.name()}"
        val item = SchemaItem(e.getXmiId(), e.name(), qualifiedName, metaclass, comment, owner.id)
        // Literals are stored in the same attributes list that classes use for their properties.
        val literals = e.elements("ownedLiteral").mapNotNull {
            visitEnumerationLiteral(VisitorNode(item, it))
        }
        item.attributes.addAll(literals)
        onDiscovered(item)
        return item
    }

    override fun visitEnumerationLiteral(node: VisitorNode<SchemaItem, Element>): SchemaPropertyItem {
        val e = node.e
        val owner = node.owner
        val metaclass = listener.getUMLMetamodelId(e)
        val comment = visitComment(e)
        val qualifiedName = "${owner.qualifiedName}::${e.name()}"
        // Each literal is fixed at multiplicity 1..1, read-only and not derived. No XMI attributes
        // are read for these values.
        val mpy = Multiplicity(1, 1)
        val item = SchemaPropertyItem(
            e.getXmiId(), e.name(), qualifiedName, metaclass, comment, owner.id,
            true, false, mpy
        )
        onDiscovered(item)
        return item
    }

    override fun processPropertyAssociation(info: ReferenceInfo) {

    }
}
