/*
 * Seeds a locus's factory with five UML primitive types: Boolean, Integer, Real, String and
 * UnlimitedNatural. Each is a fresh PrimitiveType with only its name set.
 */
package cn.com.norromex.artstudio.nyx.engine.bootstrap

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.UMLFactory

object EngineHelper {

    /**
     * 执行环境初始化，设置内置元数据
     * */
    fun installBuiltInTypes(locus: Locus) {
        locus.factory.addBuiltInType(this.createBuiltInType("Boolean"));
        locus.factory.addBuiltInType(this.createBuiltInType("Integer"));
        locus.factory.addBuiltInType(this.createBuiltInType("Real"));
        locus.factory.addBuiltInType(this.createBuiltInType("String"));
        locus.factory.addBuiltInType(this.createBuiltInType("UnlimitedNatural"));
    }

    /**
     * Each call creates a new instance, so repeated installs register distinct objects that share
     * the same names.
     */
    private fun createBuiltInType(type: String): PrimitiveType {
        val instance: PrimitiveType =
            UMLFactory.eINSTANCE.createPrimitiveType();
        instance.name = type;
        return instance;
    }


}
