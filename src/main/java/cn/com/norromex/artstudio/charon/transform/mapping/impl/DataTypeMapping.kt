/*
 * Maps a UML DataType to a SysML Class with the same name. It then marks the class with a DataType
 * annotation that has no entries, so the annotation alone records that the class came from a data
 * type.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.DataType

/**
 * DataType → Class。
 */
class DataTypeMapping : MainMapping<DataType, org.eclipse.syson.sysml.Class> {
    override val sourceType: Class<DataType> = DataType::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    override fun transform(source: DataType, context: TransformContext): org.eclipse.syson.sysml.Class {
        val c = SysmlFactory.eINSTANCE.createClass()
        // No default name is supplied here, so a nameless DataType produces a Class whose declared
        // name is null.
        c.declaredName = source.name
        return c
    }

    override fun postProcess(source: DataType, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        context.addAnnotation(target, "DataType", emptyMap())
    }
}
