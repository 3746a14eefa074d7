/*
 * Maps UML Operations to SysML Features, with filter deciding through
 * TransformHelpers.isInsideBusinessPackage whether an operation is mapped at all. transform
 * creates a Feature carrying the operation's name, and postProcess adds one parameter Feature per
 * owned parameter before attaching the finished Feature under its mapped parent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Operation

/**
 * UML Operation → SysML Feature(函数行为占位)
 *
 * 同时将 Operation 的参数映射为 Feature + ParameterMembership。
 */
class OperationMapping : MainMapping<Operation, Feature> {
    override val sourceType = Operation::class.java
    override val targetType = SysmlPackage.eINSTANCE.feature

    override fun filter(source: Operation): Boolean = TransformHelpers.isInsideBusinessPackage(source)

    override fun transform(
        source: Operation,
        context: TransformContext,
    ): Feature {
        val feature = SysmlFactory.eINSTANCE.createFeature()
        feature.declaredName = source.name
        return feature
    }

    override fun postProcess(
        source: Operation,
        target: Feature,
        context: TransformContext,
    ) {
        // 将 Operation 参数映射为嵌套 Feature + ParameterMembership
        for (param in source.ownedParameters) {
            // Every owned parameter becomes its own Feature in ownedParameters order; in UML2 this
            // list also holds the return parameter, so a return value gets a Feature too.
            val paramFeature = SysmlFactory.eINSTANCE.createFeature()
            paramFeature.declaredName = param.name
            paramFeature.direction = mapParameterDirection(param.direction)

            val membership = SysmlFactory.eINSTANCE.createParameterMembership()
            // The membership owns the parameter feature through ownedRelatedElement and also
            // points to it as memberElement; adding it to target.ownedRelationship makes the
            // operation feature the owner of the membership.
            membership.ownedRelatedElement.add(paramFeature)
            membership.memberElement = paramFeature
            target.ownedRelationship.add(membership)
        }

        // Runs after the loop, so the parent receives a feature whose parameters are already in
        // place.
        TransformHelpers.attachToParent(source, context, target)
    }
}
