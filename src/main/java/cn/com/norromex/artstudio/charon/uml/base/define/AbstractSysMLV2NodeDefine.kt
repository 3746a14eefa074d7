/*
 * Base for node definitions whose semantic element is a generic data item described by a schema.
 * The EObject doCreate narrows the owner and calls the DataItem overload. That overload's command
 * block assigns ids, adds a property per schema attribute, adds inherited attributes by walking
 * generalizations, then links element and owner both ways. Only name properties get a value, a
 * counted default name. Subclasses give schemaId and may override the package the schema is read
 * from.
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
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand

import java.net.URL
import java.util.UUID

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

abstract class AbstractSysMLV2NodeDefine<E: DataItem>: AbstractNodeDefine<E>() {

    val SYSML2 = "sysml2"
    var logger: Logger = LogManager.getLogger(AbstractSysMLV2NodeDefine::class.java)

    override val identify: String get() {
        return schemaId()
    }

    override val semanticTypeId: String get() {
        // For schema id Foo this is sysml2_Foo.
        return "${SYSML2}_${schemaId()}"
    }

    override val iconUrl: URL? get() {
        return try {
            // Looks up sysml2/<schema id>.svg; any exception is logged as a warning and leaves the
            // node without an icon.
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
        // All node kinds share the generic data item class; the schemaId set during creation
        // distinguishes them.
        return DataPackage.Literals.DATA_ITEM
    }

    override fun doCreate(owner: EObject, element: E): DeferredResultCommand<E> {
        // Narrows the owner to a DataItem so its children can be counted and extended; other
        // owners fail the cast.
        return doCreate(owner as DataItem, element)
    }

    protected open fun fillName(owner: DataItem, element: E, propertyItem: DataPropertyItem) {
        // The element's schemaId must already be set, and the element must not yet be a child, for
        // this count to mean existing siblings. For schema name Block with two siblings of that
        // schema the value is block3; an empty name gives 3.
        val size = owner.children.filterIsInstance<DataItem>().filter { child -> child.schemaId == element.schemaId }.size
        val name = schemaItem.name
        propertyItem.value =
            (if (name.isNotEmpty()) name[0].lowercase() + name.substring(1) else name) + (size + 1)
    }

    protected open fun doCreate(owner: DataItem, element: E): DeferredResultCommand<E> {
        return SemanticNodeCreateCommand(owner, element) { o, e ->

            val schemaItem = schemaItem
            e.id = UUID.randomUUID().toString()
            e.schemaId = schemaItem.id
            schemaItem.attributes.forEach { attribute ->
                val propertyItem = DataFactory.eINSTANCE.createDataPropertyItem()
                propertyItem.id = UUID.randomUUID().toString()
                propertyItem.name = attribute.name
                propertyItem.schemaId = attribute.id
                e.properties.add(propertyItem)

                if (propertyItem.isName()) {
                    fillName(owner, e, propertyItem)
                }
            }

            // Runs before the element joins its owner, so name counts made for inherited name
            // attributes still exclude it.
            generalizations(owner, e, schemaItem)

            o.children.add(e)
            e.owner = o
        }
    }

    protected open fun generalizations(owner: DataItem, e: E, schemaItem: SchemaItem?) {
        // Stops when the schema is null or declares no generalizations.
        val generalizations = schemaItem?.generalizations ?: return

        for (general in generalizations) {
            // A Systems prefix selects the SysML v2 package, anything else the KerML package;
            // names not found there contribute nothing.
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
                }
            }

            // Depth-first descent, so nearer ancestors' attributes come before farther ones.
            generalizations(owner, e, generalSchemaItem)
        }
    }

    /**
     * schema数据项
     */
    protected open val schemaItem: SchemaItem
        get() = packageOrigin().getSchemaItem(schemaId()) ?: throw IllegalArgumentException("PartDefinition schema not found")

    /**
     * Override to read this node's schema from a different root package.
     */
    protected open fun packageOrigin(): RootPackageItem {
        return sysMLv2Package
    }

}
