/*
 * Drives the UML-to-SysML v2 transformation in three ways and checks what it builds. The first two
 * tests write a small SysML 1.x model to a temp .uml file. They use a UML resource set with the
 * SysML profile from the test classpath, run TransformationService.transform on that path, and
 * then search every element in every resource of the result's target resource set. The third skips
 * files and the service: it builds a TransformContext by hand and asks it for the target of one
 * substitution through SubstitutionMapping.
 */
package cn.com.norromex.artstudio.charon.transform

import cn.com.norromex.artstudio.charon.transform.di.TransformModule
import cn.com.norromex.artstudio.charon.transform.mapping.MappingRegistry
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SubstitutionMapping
import cn.com.norromex.artstudio.charon.transform.service.TransformationService
import com.google.inject.Guice
import java.nio.file.Files
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.impl.ResourceImpl
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.uml2.uml.Abstraction
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

/** The UML import: a SysML 1.x model with a block, a requirement and a satisfy becomes SysML v2. */
class TransformationServiceTest {
    @Test
    fun transformsBlocksAndRequirements() {
        val file = Files.createTempDirectory("transform").resolve("model.uml")
        // The resource set must be set up for UML before it can load the profile or save the
        // model.
        val rs = ResourceSetImpl().also { UMLResourcesUtil.init(it) }
        val profileUrl = javaClass.getResource("/profiles/SysML.profile.uml")!!.toString()
        val profile = rs.getResource(URI.createURI(profileUrl), true).contents[0] as Profile
        val model = UMLFactory.eINSTANCE.createModel().apply { name = "Demo" }
        rs.createResource(URI.createFileURI(file.toString())).contents.add(model)
        // The profile is applied before any stereotype, since applyStereotype needs it on the
        // model.
        model.applyProfile(profile)
        val pkg = model.createNestedPackage("Sys")
        val block = profile.getNestedPackage("Blocks").getOwnedStereotype("Block")
        val requirement = profile.getNestedPackage("Requirements").getOwnedStereotype("Requirement")
        val car = pkg.createOwnedClass("Car", false).apply { applyStereotype(block) }
        pkg.createOwnedClass("Engine", false).apply { applyStereotype(block) }
        val req = pkg.createOwnedClass("R1", false).apply {
            applyStereotype(requirement)
            // The requirement's id is set through the Requirement stereotype's "Id" attribute,
            // which the result should carry as reqId.
            setValue(requirement, "Id", "REQ-1")
        }
        (pkg.createPackagedElement("satisfy", UMLFactory.eINSTANCE.umlPackage.abstraction) as Abstraction).apply {
            clients.add(car)
            suppliers.add(req)
            applyStereotype(profile.getNestedPackage("Requirements").getOwnedStereotype("Satisfy"))
        }
        // Saved with default options, so the file stays where the transform reads it from.
        model.eResource().save(null)

        val service = Guice.createInjector(TransformModule()).getInstance(TransformationService::class.java)
        val result = service.transform(file.toString())

        // Elements may land in any resource of the target set, so all of their contents are
        // gathered into one list.
        val all = result.targetResourceSet.resources.flatMap { it.allContents.asSequence().toList() }
        // Comparing the messages to an empty list shows the errors themselves if any occur.
        assertEquals(emptyList<String>(), result.errors.map { it.message })
        assertEquals(setOf("Car", "Engine"), all.filterIsInstance<PartDefinition>().map { it.declaredName }.toSet())
        // In SysML v2 a SatisfyRequirementUsage is itself a RequirementUsage, so it is filtered
        // out to leave only the requirement from R1.
        assertEquals(listOf("REQ-1"), all.filterIsInstance<RequirementUsage>().filter { it !is SatisfyRequirementUsage }.map { it.reqId })
        // The one satisfy Abstraction gives exactly one SatisfyRequirementUsage.
        assertEquals(1, all.count { it is SatisfyRequirementUsage })
    }

    @Test
    fun operationOwnsItsParametersAndHasNoDirection() {
        val file = Files.createTempDirectory("transform").resolve("op.uml")
        val rs = ResourceSetImpl().also { UMLResourcesUtil.init(it) }
        val profile = rs.getResource(URI.createURI(javaClass.getResource("/profiles/SysML.profile.uml")!!.toString()), true).contents[0] as Profile
        val model = UMLFactory.eINSTANCE.createModel().apply { name = "Demo" }
        rs.createResource(URI.createFileURI(file.toString())).contents.add(model)
        model.applyProfile(profile)
        val car = model.createNestedPackage("Sys").createOwnedClass("Car", false)
        car.applyStereotype(profile.getNestedPackage("Blocks").getOwnedStereotype("Block"))
        // The operation gets no parameter lists and the parameter no type, so only the names carry
        // over.
        car.createOwnedOperation("drive", null, null).createOwnedParameter("speed", null)
        model.eResource().save(null)

        val result = Guice.createInjector(TransformModule()).getInstance(TransformationService::class.java).transform(file.toString())

        val features = result.targetResourceSet.resources.flatMap { it.allContents.asSequence().toList() }.filterIsInstance<Feature>()
        // single fails if the operation became zero features or more than one.
        val drive = features.single { it.declaredName == "drive" }
        // Only the operation's own direction is checked: it must stay unset.
        assertNull(drive.direction)
        // The parameter becomes a feature owned by the drive feature, not by Car.
        assertEquals(listOf("speed"), features.filter { it.owner == drive }.map { it.declaredName })
    }

    @Test
    fun substitutionNamesTheContractAsSubstituted() {
        // The package is never saved to a file, since the context below gets it through an
        // in-memory resource.
        val pkg = UMLFactory.eINSTANCE.createPackage()
        val engine = pkg.createOwnedClass("Engine", false)
        // ElectricMotor substitutes for (implements the contract of) Engine.
        val substitution = pkg.createOwnedClass("ElectricMotor", false).createSubstitution("s", engine)
        // The context gets a resource holding the source package, an empty resource set and
        // resource for the target, and an empty registry, so only the given mapping is exercised.
        val context = TransformContext(ResourceImpl().apply { contents.add(pkg) }, ResourceSetImpl(), ResourceImpl(), MappingRegistry())

        // getOrCreate can return null, and here a target is required.
        val target = context.getOrCreate(substitution, SubstitutionMapping())!!

        // The substitution appears as one owned relationship whose one related element is a
        // Comment.
        val note = target.ownedRelationship.single().ownedRelatedElement.single() as Comment
        // The comment names both ends: the substituted classifier first, then the one that
        // implements it, separated by "; ".
        assertEquals("substitutedClassifier=Engine; implementingClassifier=ElectricMotor", note.body)
    }
}
