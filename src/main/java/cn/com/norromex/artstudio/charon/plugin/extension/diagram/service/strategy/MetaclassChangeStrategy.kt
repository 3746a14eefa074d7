/*
 * Builds the command that retypes a SysML metadata feature when its metaclass reference changes.
 * The first new value is treated as a URI and resolved through the property change service only
 * when the command runs. The command then drops the feature's existing typings and adds one
 * FeatureTyping to the resolved Metaclass, if there is one.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Metaclass
import org.eclipse.syson.sysml.MetadataFeature
import org.eclipse.syson.sysml.SysmlFactory

class MetaclassChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference) =
        semantic is MetadataFeature && reference.name == "metaclass"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val metadataFeature = semantic as MetadataFeature
        val newValue = newValueList.firstOrNull()

        commands += SimpleCommand(metadataFeature) { obj ->

            val metadataFeature = obj as MetadataFeature
            // A URI that does not resolve to a Metaclass gives null here, just as an empty value
            // list does.
            val newMetaclass: Metaclass? = newValue?.let { uri ->
                service.resolveNewObject(metadataFeature, uri) as? Metaclass
            }

            // Every owned FeatureTyping is removed, whatever its type, so after the command at
            // most one typing remains.
            val existingTypings = metadataFeature.ownedRelationship.filterIsInstance<FeatureTyping>()
            metadataFeature.ownedRelationship.removeAll(existingTypings)

            // When nothing resolved, the removal above leaves the feature with no metaclass typing
            // at all.
            if (newMetaclass != null) {
                val featureTyping = SysmlFactory.eINSTANCE.createFeatureTyping().apply {
                    typedFeature = metadataFeature
                    type = newMetaclass
                }
                metadataFeature.ownedRelationship += featureTyping
            }
        }

        return commands
    }

}
