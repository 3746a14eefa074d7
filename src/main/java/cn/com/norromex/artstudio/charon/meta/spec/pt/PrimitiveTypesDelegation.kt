/*
 * Names the fixed profile file and the pathmap base that the shared XMI resource delegation uses
 * for the primitive types model in the given resource set.
 */
package cn.com.norromex.artstudio.charon.meta.spec.pt

import cn.com.norromex.artstudio.charon.helper.resource.AbstractXMIResourceDelegation
import org.eclipse.emf.ecore.resource.ResourceSet

class PrimitiveTypesDelegation(resourceSet: ResourceSet) :
    AbstractXMIResourceDelegation(resourceSet) {
    override val profileName: String = "PrimitiveTypes.xmi"
    override val pathmap: String = "http://www.omg.org/spec/UML/20131001/"
}
