/*
 * Registers PortConjugation as a node definition, with its schema key, its EClass and a custom
 * icon looked up on the classpath.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import java.net.URL
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.PortConjugation
import org.eclipse.syson.sysml.SysmlPackage

object PortConjugationDefine : AbstractV2NodeDefine<PortConjugation>() {
    override fun schemaId(): String = "Systems-Ports-PortConjugation"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.portConjugation

    /**
     * Tries the Relationship icon first and falls back to the Classifier icon only when the first
     * lookup returns null; any thrown exception is logged and the result becomes null.
     */
    override val iconUrl: URL?
        get() = try {
            this::class.java.classLoader.getResource("custom-icons/sysml2/Root-Elements-Relationship.svg")
            ?: this::class.java.classLoader.getResource("custom-icons/sysml2/Core-Classifiers-Classifier.svg")
        } catch (exception: Exception) {
            logger.warn(exception.message)
            null
        }

}
