/*
 * Readies an EMF ResourceSet for SysML and KerML models stored as XMI by mapping file extensions
 * to an XMI factory, registering Ecore and the SysML package under several namespace URIs, and
 * setting XML parser load options. Each step writes only into the given set's own registries and
 * option map, so configure must run before that set loads any resource.
 */
package cn.com.norromex.artstudio.parrot.model

import org.eclipse.emf.ecore.EcorePackage
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl
import org.eclipse.emf.ecore.xmi.impl.XMLParserPoolImpl
import org.eclipse.syson.sysml.SysmlPackage

object XmiResourceSetConfigurator {
    /**
     * Files with these extensions, even .sysml and .kerml, are read by the XMI factory.
     */
    val supportedExtensions: Set<String> = setOf("sysmlx", "kermlx", "xmi", "sysml", "kerml")

    // Supported SysML/KerML package URIs
    private val sysmlPackageUris: Set<String> = setOf(
        "http://www.eclipse.org/syson/sysml",
        "https://www.omg.org/spec/SysML/20250201",
        "http://www.omg.org/spec/SysML/20230101",
        "http://www.eclipse.org/syson/sysml",
        "https://www.eclipse.org/syson/sysml"
    )

    /**
     * Configures a ResourceSet with proper XMI factories, package registry, and load options.
     */
    fun configure(resourceSet: ResourceSet) {
        configureResourceFactories(resourceSet)
        configurePackages(resourceSet)
        configureLoadOptions(resourceSet)
    }

    private fun configureResourceFactories(resourceSet: ResourceSet) {
        // One factory instance is shared by all extensions.
        val xmiResourceFactory = XMIResourceFactoryImpl()
        val factoryRegistry = resourceSet.getResourceFactoryRegistry().extensionToFactoryMap

        for (extension in supportedExtensions) {
            factoryRegistry[extension] = xmiResourceFactory
        }
    }

    private fun configurePackages(resourceSet: ResourceSet) {
        val packageRegistry = resourceSet.getPackageRegistry()

        // Register Ecore package
        packageRegistry[EcorePackage.eNS_URI] = EcorePackage.eINSTANCE

        // Register SysML/KerML packages
        for (uri in sysmlPackageUris) {
            // Each namespace URI maps to the same SysmlPackage instance, so files declaring any of
            // them load against one metamodel.
            packageRegistry[uri] = SysmlPackage.eINSTANCE
        }
    }

    private fun configureLoadOptions(resourceSet: ResourceSet) {
        // These options are stored on the set and apply to resources it loads.
        val loadOptions: MutableMap<Any?, Any?> = resourceSet.getLoadOptions()

        // Do not resolve external entities while parsing
        loadOptions[XMLResource.OPTION_PARSER_FEATURES] = mapOf(
            "http://xml.org/sax/features/external-general-entities" to false,
            "http://xml.org/sax/features/external-parameter-entities" to false
        )

        // Defer attachment and IDREF resolution
        loadOptions[XMLResource.OPTION_DEFER_ATTACHMENT] = true
        // Deferring lets references to elements that appear later in a document resolve once
        // parsing finishes.
        loadOptions[XMLResource.OPTION_DEFER_IDREF_RESOLUTION] = true

        // Use parser pool
        loadOptions[XMLResource.OPTION_USE_PARSER_POOL] = XMLParserPoolImpl()

        // Use XML name to feature map
        loadOptions[XMLResource.OPTION_USE_XML_NAME_TO_FEATURE_MAP] = HashMap<Any?, Any?>()
    }
}
