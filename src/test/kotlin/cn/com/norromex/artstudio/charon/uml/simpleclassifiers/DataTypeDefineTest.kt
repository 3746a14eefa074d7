/*
 * Checks DataTypeDefine's create path: each command gets a fresh instance from newInstance and an
 * owner, and the owner's contents are read after execute. Two owner kinds are accepted, each with
 * its own name count, and a comment is refused.
 */
package cn.com.norromex.artstudio.charon.uml.simpleclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import org.eclipse.uml2.uml.UMLFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Creating UML data types: a package or interface owns them under generated names; other owners
 * are refused before a command exists.
 */
class DataTypeDefineTest {

    @Test
    fun dataTypesGetGeneratedNamesInTheirOwner() {
        val uml = UMLFactory.eINSTANCE
        val pkg = uml.createPackage()
        // Names are numbered from zero per owner in creation order, so two commands on one package
        // give datatype0 and then datatype1.
        repeat(2) { DataTypeDefine.createCommand(pkg, DataTypeDefine.newInstance()).execute() }
        assertEquals(listOf("datatype0", "datatype1"), pkg.packagedElements.map { it.name })

        // A fresh interface starts its own count at zero, and its data type is expected among its
        // nested classifiers, not among packaged elements.
        val iface = uml.createInterface()
        DataTypeDefine.createCommand(iface, DataTypeDefine.newInstance()).execute()
        assertEquals(listOf("datatype0"), iface.nestedClassifiers.map { it.name })

        // No execute call is made here, so the exception must come from createCommand itself while
        // the command is being built for the comment owner.
        assertThrows<IllegalContainerException> {
            DataTypeDefine.createCommand(uml.createComment(), DataTypeDefine.newInstance())
        }
    }
}
