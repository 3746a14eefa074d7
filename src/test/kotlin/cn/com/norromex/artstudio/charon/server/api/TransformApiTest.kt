/*
 * Tests TransformApi's error answer and provides blockModelFile. That shared helper builds a SysML
 * 1.x UML file, which other tests also use as an upload. It loads the SysML profile from the test
 * classpath into a UML resource set, applies it to a new model, stereotypes two classes as Block
 * and saves the model to a fresh temp file. The test itself builds the API over a
 * TransformationService from TransformModule and sends it a path that does not exist.
 */
package cn.com.norromex.artstudio.charon.server.api

import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.emf.ecore.xmi.impl.URIHandlerImpl
import cn.com.norromex.artstudio.charon.transform.di.TransformModule
import cn.com.norromex.artstudio.charon.transform.service.TransformationService
import com.google.inject.Guice
import java.nio.file.Files
import java.nio.file.Path
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TransformApiTest {

    /**
     * A companion object, so the helper can be called without an instance, as WorkspaceServiceTest
     * does.
     */
    companion object {
        /** A SysML 1.x file: package Sys with the blocks Car and Engine, Engine specializing Car. */
        fun blockModelFile(): Path {
            // Each call gets its own temp directory, so repeated calls never overwrite one
            // another.
            val file = Files.createTempDirectory("transform-api").resolve("plant.uml")
            // UMLResourcesUtil.init sets up this resource set to load and save UML resources,
            // including the profile below.
            val rs = ResourceSetImpl().also { UMLResourcesUtil.init(it) }
            val profileUrl = TransformApiTest::class.java.getResource("/profiles/SysML.profile.uml")!!.toString()
            val profile = rs.getResource(URI.createURI(profileUrl), true).contents[0] as Profile
            val model = UMLFactory.eINSTANCE.createModel().apply { name = "Plant" }
            rs.createResource(URI.createFileURI(file.toString())).contents.add(model)
            // The profile has to be applied to the model before any of its stereotypes can be
            // applied to elements.
            model.applyProfile(profile)
            val block = profile.getNestedPackage("Blocks").getOwnedStereotype("Block")
            val pkg = model.createNestedPackage("Sys")
            val car = pkg.createOwnedClass("Car", false).apply { applyStereotype(block) }
            // Engine gets the Block stereotype and a generalization to Car.
            pkg.createOwnedClass("Engine", false).apply { applyStereotype(block); createGeneralization(car) }
            // Absolute profile references, so the file still finds its profile when copied elsewhere (as an upload is).
            model.eResource().save(mapOf(XMLResource.OPTION_URI_HANDLER to object : URIHandlerImpl() { override fun deresolve(uri: URI) = uri }))
            return file
        }
    }

    @Test
    fun answersAFileItCannotTransformWithTheErrorStatus() {
        val api = TransformApi(Guice.createInjector(TransformModule()).getInstance(TransformationService::class.java))

        // A path that cannot be read gives the status 4000 in the response body, not an exception.
        assertEquals(4000, api.execute(TransformRequest("/no/such.uml")).status)
    }
}
