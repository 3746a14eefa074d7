/*
 * Sets the same profile name and pathmap values as UMLDelegation, in a separate class built on the
 * same base delegation.
 */
package cn.com.norromex.artstudio.charon.meta.spec.uml

import cn.com.norromex.artstudio.charon.helper.resource.AbstractXMIResourceDelegation
import org.eclipse.emf.ecore.resource.ResourceSet

class UMLMetamodelDelegation(resourceSet: ResourceSet) : AbstractXMIResourceDelegation(resourceSet) {
    override val profileName = "UML.xmi"
    override val pathmap = "http://www.omg.org/spec/UML/20131001/"
}
