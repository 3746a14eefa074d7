/*
 * Fills shared EClass-to-descriptor maps by scanning the UML edit providers for item provider
 * classes and matching each one to a UML metaclass literal. For each concrete metaclass, it
 * creates a sample instance and asks an editing domain for new-child command parameters. It feeds
 * those parameters to the child and owner preprocessors and derives properties descriptors from a
 * fresh item provider. Owner descriptors are built only after the loop, from data gathered across
 * all classes.
 */
package cn.com.norromex.artstudio.charon.uml.base.deduce

import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.ChildMappingDescriptor
import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.OwnerMappingDescriptor
import cn.com.norromex.artstudio.charon.uml.base.deduce.descriptor.PropertiesMappingDescriptor
import cn.com.norromex.artstudio.charon.uml.base.deduce.processor.ChildDescriptorPreprocessor
import cn.com.norromex.artstudio.charon.uml.base.deduce.processor.OwnerDescriptorPreprocessor
import cn.com.norromex.artstudio.charon.uml.base.deduce.processor.PropertiesDescriptorPreprocessor

import java.util.LinkedHashMap

import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.common.notify.AdapterFactory
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EClassifier
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.ecore.provider.EModelElementItemProvider
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.emf.edit.command.CommandParameter
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain
import org.eclipse.emf.edit.provider.ComposedAdapterFactory
import org.eclipse.uml2.uml.UMLPackage.Literals
import org.eclipse.uml2.uml.edit.providers.UMLItemPropertyDescriptor
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory
import org.eclipse.uml2.uml.edit.providers.UMLReflectiveItemProviderAdapterFactory
import org.eclipse.uml2.uml.edit.providers.UMLResourceItemProviderAdapterFactory
import org.reflections.scanners.Scanners

object RelationBuilder {
  /**
   * Keyed by metaclass; LinkedHashMap keeps the order in which the scan inserted entries.
   */
  val childDescriptorMap: MutableMap<EClass, ChildMappingDescriptor> = LinkedHashMap()

  val propertiesDescriptorMap: MutableMap<EClass, PropertiesMappingDescriptor> = LinkedHashMap()
  val ownerDescriptorMap: MutableMap<EClass, OwnerMappingDescriptor> = LinkedHashMap()

  val itemProviderMap: MutableMap<EClass, EModelElementItemProvider> = LinkedHashMap()


  /**
   * Clears every map first, so a repeated call rebuilds from scratch instead of merging with
   * earlier results.
   */
  fun initialize() {
    childDescriptorMap.clear()
    propertiesDescriptorMap.clear()
    ownerDescriptorMap.clear()
    itemProviderMap.clear()
    // Composes the resource, UML, Ecore and reflective UML item provider factories so the editing
    // domain can find providers for UML elements.
    val adapterFactory: AdapterFactory = ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE).apply {
      addAdapterFactory(UMLResourceItemProviderAdapterFactory())
      addAdapterFactory(UMLItemProviderAdapterFactory())
      addAdapterFactory(EcoreItemProviderAdapterFactory())
      addAdapterFactory(
        UMLReflectiveItemProviderAdapterFactory()
      )
    }
    val domain = AdapterFactoryEditingDomain(
      adapterFactory,
      BasicCommandStack(),
      ResourceSetImpl()
    )

    val reflections =
      org.reflections.Reflections("org.eclipse.uml2.uml.edit.providers")

    // Created once and shared by all loop iterations, so it accumulates owner data from every
    // class until toDescriptor runs.
    val ownedDescriptorPreprocessor = OwnerDescriptorPreprocessor()
    val childDescriptorPreprocessor = ChildDescriptorPreprocessor()
    val itemProviderClasses =
      reflections.get(
        Scanners.SubTypes.of(EModelElementItemProvider::class.java)
          .asClass<EModelElementItemProvider>()
      )


    for (itemProviderClass in itemProviderClasses) {
      val itemFullName = itemProviderClass.name
      val classPackageName = itemProviderClass.packageName
      // Strips the package prefix and the suffix, so a class named ActivityEdgeItemProvider yields
      // itemName ActivityEdge.
      val itemName = itemFullName.replace(
        "$classPackageName.",
        ""
      ).removeSuffix("ItemProvider")

      // match the item provider name against the UML literal field names
      val literalsClass = Literals::class.java
      val fields = literalsClass.declaredFields
      val eClassField = fields.firstOrNull {
        // Compares names with underscores removed: ActivityEdge uppercases to ACTIVITYEDGE, which
        // matches the field ACTIVITY_EDGE.
        it.name.replace("_", "") == itemName.uppercase()
      }
      // get(null) reads the static field. A value that is not an EClass falls through to the
      // ActivityPartition check, and any other unmatched provider is skipped.
      val eClass = (eClassField?.get(null) as? EClass)
        ?: if (itemName == "ActivityPartition") {
          Literals.ACTIVITY_PARTITION
        } else {
          null
        }
      eClass ?: continue


      // EcoreUtil.create cannot instantiate abstract classes, so these get no entry in any map.
      if (eClass.isAbstract) continue
      val create = EcoreUtil.create(
        eClass
      )
      // A null sibling requests descriptors for children the sample instance can hold; only
      // CommandParameter entries are kept.
      val newChildDescriptors = domain.getNewChildDescriptors(create, null)
      val commandParameterList =
        newChildDescriptors.filterIsInstance<CommandParameter>().toList()

      ownedDescriptorPreprocessor.process(commandParameterList)


      val childMapping =
        childDescriptorPreprocessor.process(eClass, commandParameterList)


      // Keyed by the mapping's sourceEClass; a repeated key overwrites the earlier entry.
      childDescriptorMap.put(childMapping.sourceEClass, childMapping)

      // Needs a constructor taking an AdapterFactory; without one, NoSuchMethodException ends
      // initialize partway through.
      val constructor = itemProviderClass.getDeclaredConstructor(AdapterFactory::class.java)
      val itemProviderInstance = constructor.newInstance(UMLItemProviderAdapterFactory()) as EModelElementItemProvider
      itemProviderMap[eClass] = itemProviderInstance


      // start process properties
      val propertiesMapping = PropertiesDescriptorPreprocessor().process(
        itemProviderInstance,
        create,
        eClass
      )
      // A null result leaves the class out of the properties map, while its child entry stays.
      if (propertiesMapping != null) {
        propertiesDescriptorMap.put(propertiesMapping.sourceEClass, propertiesMapping)
      }
    }
    itemProviderClasses.clear()

    // Built only now, after every class has contributed its owner data.
    val ownerPropertiesDescriptors = ownedDescriptorPreprocessor.toDescriptor()
    ownerPropertiesDescriptors.map {
      ownerDescriptorMap.put(it.key,OwnerMappingDescriptor(it.key, it.value))
    }
  }
}

/**
 * The feature the descriptor edits.
 */
fun UMLItemPropertyDescriptor.getFeature(): EStructuralFeature? = getFeature(null) as? EStructuralFeature

/**
 * The type of the feature's values.
 */
fun EStructuralFeature.getFeatureType(): EClassifier = eType
