/*
 * Instantiates a UML class at the locus, starts the new object's behavior with the given inputs,
 * and returns a Reference whose referent is that object.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pscs.loci

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractExecutor
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug
import org.eclipse.uml2.uml.Class

/**
 * 结构化类上下文执行器
 *
 * 始终在结构化类上下文中创建要执行的员工。
 *
 */
class CS_Executor(locus: Locus) : AbstractExecutor(locus) {

    override fun start(type: Class, inputs: List<ParameterValue>?): Reference {
        Debug.println("[start] Starting ${type.name}...")
        // Creation is delegated to the locus, and the object must exist before startBehavior runs
        // on it.
        val obj = locus.instantiate(type)
        Debug.println("[start] Object = $obj")
        val thisObj = obj
        thisObj.startBehavior(type, inputs)
        // Callers get the object wrapped in a new Reference, not the object itself.
        val reference = Reference()
        reference.referent = obj
        return reference
    }

}
