/*
 * Base for edge definitions whose semantic element is a generic data item described by a schema
 * that is looked up by schemaId. Creation goes from the EObject doCreate to the DataItem overload.
 * That overload hands the command a block that assigns ids, adds one property per schema
 * attribute, then walks the generalization chain adding inherited attributes the same way, and
 * finally attaches the element to its owner. Name properties get a counted default name, while
 * source and target properties hold the edge ends. Subclasses supply schemaId and may change the
 * package the schema comes from.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.kerMLPackage
import cn.com.norromex.artstudio.charon.sysMLv2Package
import cn.com.norromex.artstudio.charon.common.getIcon
import cn.com.norromex.artstudio.charon.data.DataFactory
import cn.com.norromex.artstudio.charon.data.DataItem
import cn.com.norromex.artstudio.charon.data.DataPackage
import cn.com.norromex.artstudio.charon.data.DataPropertyItem
import cn.com.norromex.artstudio.charon.data.isName
import cn.com.norromex.artstudio.charon.data.isSource
import cn.com.norromex.artstudio.charon.data.isTarget
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand

import java.net.URL
import java.util.UUID

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

abstract class AbstractSysMLV2EdgeDefine<E: DataItem, S: DataItem, T : DataItem>: AbstractEdgeDefine<E, S, T>() {

    val SYSML2 = "sysml2"
    var logger: Logger = LogManager.getLogger(AbstractSysMLV2EdgeDefine::class.java)

    override val identify: String get() {
        return schemaId()
    }

    override val semanticTypeId: String get() {
        // For a schema id of Foo this yields sysml2_Foo.
        return "${SYSML2}_${schemaId()}"
    }

    override val iconUrl: URL? get() {
        return try {
            // Icons are found by schema id under the sysml2 folder, e.g. sysml2/Foo.svg; any
            // failure is logged as a warning and yields a null icon instead of an exception.
            getIcon("sysml2/${this.identify}.svg").toUri().toURL()
        } catch (e: Exception) {
            logger.warn(e.message)
            null
        }
    }

    /**
     * 获取该图标对象在模型中的唯一的id
     */
    abstract fun schemaId(): String

    override val eClass: EClass get() {
        // The same generic data item class is reported for every edge kind; the concrete kind is
        // carried by the schemaId set during creation.
        return DataPackage.Literals.DATA_ITEM
    }

    override fun doCreate(owner: EObject, element: E, source: S, target: T): DeferredResultCommand<E> {
        // Narrows the owner so the DataItem overload can read and extend its children; an owner
        // that is not a DataItem fails the cast.
        return doCreate(owner as DataItem, element, source, target)
    }

    protected open fun fillName(owner: DataItem, element: E, propertyItem: DataPropertyItem) {
        // Counts the owner's children that already share the element's schemaId, so schemaId must
        // be set first and the element must not yet be a child. With schema name PartUsage and two
        // such siblings the value becomes partUsage3; an empty name gives just the number.
        val size = owner.children.filterIsInstance<DataItem>().filter { child -> child.schemaId == element.schemaId }.size
        val name = schemaItem.name
        propertyItem.value =
            (if (name.isNotEmpty()) name[0].lowercase() + name.substring(1) else name) + (size + 1)
    }

    protected open fun doCreate(owner: DataItem, element: E, source: S, target: T): DeferredResultCommand<E> {
        return SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->

            val schemaItem = schemaItem
            e.id = UUID.randomUUID().toString()
            e.schemaId = schemaItem.id
            schemaItem.attributes.forEach { attribute ->
                val propertyItem = DataFactory.eINSTANCE.createDataPropertyItem()
                propertyItem.id = UUID.randomUUID().toString()
                propertyItem.name = attribute.name
                propertyItem.schemaId = attribute.id
                e.properties.add(propertyItem)

                // Only the first matching role is filled; every other attribute is left without a
                // value.
                if (propertyItem.isName()) {
                    fillName(owner, e, propertyItem)
                } else if (propertyItem.isSource()) {
                    propertyItem.value = s
                } else if (propertyItem.isTarget()) {
                    propertyItem.value = t
                }
            }

            // Inherited attributes are appended after the schema's own ones, and before the
            // element joins the owner, so the sibling count in fillName excludes the new element.
            generalizations(owner, e, schemaItem, s, t)

            // Both sides of the containment are set here.
            o.children.add(e)
            e.owner = o
        }
    }

    protected open fun generalizations(owner: DataItem, e: E, schemaItem: SchemaItem?, s: S, t: T) {
        // A null schema or a schema without generalizations ends the recursion.
        val generalizations = schemaItem?.generalizations ?: return

        for (general in generalizations) {
            // Names starting with Systems resolve in the SysML v2 package, all others in the KerML
            // package; an unknown name yields null and adds nothing.
            val generalSchemaItem: SchemaItem? = if (general.startsWith("Systems")) {
                sysMLv2Package.getSchemaItem(general)
            } else {
                kerMLPackage.getSchemaItem(general)
            }

            generalSchemaItem?.attributes?.forEach { attribute ->
                val propertyItem = DataFactory.eINSTANCE.createDataPropertyItem()
                propertyItem.id = UUID.randomUUID().toString()
                propertyItem.name = attribute.name
                propertyItem.schemaId = attribute.id
                e.properties.add(propertyItem)

                if (propertyItem.isName()) {
                    fillName(owner, e, propertyItem)
                } else if (propertyItem.isSource()) {
                    propertyItem.value = s
                } else if (propertyItem.isTarget()) {
                    propertyItem.value = t
                }
            }

            // Recurses depth first into the parent's own generalizations, so attributes arrive
            // from the nearest ancestor to the farthest.
            generalizations(owner, e, generalSchemaItem, s, t)
        }
    }

    /**
     * schema数据项
     */
    protected open val schemaItem: SchemaItem
        get() = packageOrigin().getSchemaItem(schemaId()) ?: throw IllegalArgumentException("PartDefinition schema not found")

    /**
     * Overridable source of this define's own schema; it defaults to the SysML v2 package.
     */
    protected open fun packageOrigin(): RootPackageItem {
        return sysMLv2Package
    }

}
