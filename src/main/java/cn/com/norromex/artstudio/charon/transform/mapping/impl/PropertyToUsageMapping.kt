/*
 * Maps a UML Property that carries a given stereotype onto a SysML Usage whose concrete kind each
 * subclass picks through createUsage. transform builds the usage and fills in its name, its
 * uniqueness and its type binding. It then adds a multiplicity subtree and a default value, each
 * through its own private helper. The usage is joined to a parent model element only later, in
 * postProcess, and not during transform.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.loader.StandardLibraryLoader
import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Usage
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.Property

/**
 * 属性→Usage 映射基类
 */
abstract class PropertyToUsageMapping<T : Usage>(
    private val stereotypeQName: String,
    override val targetType: EClass
) : MainMapping<Property, T> {

    override val sourceType: Class<Property> = Property::class.java

    /**
     * 创建 SysML Usage 实例
     */
    abstract fun createUsage(): T

    /**
     * A property is accepted only when the stereotype with the qualified name given to the
     * constructor is applied to it. The UML2 getAppliedStereotype call returns null when that
     * stereotype is not applied, so such properties are rejected.
     */
    override fun filter(source: Property): Boolean {
        return source.getAppliedStereotype(stereotypeQName) != null
    }

    /**
     * Steps run in this order: create the usage, copy the name and uniqueness, bind the type, add
     * the multiplicity, then add the default value. The returned usage has no owner until
     * postProcess runs.
     */
    override fun transform(source: Property, context: TransformContext): T {
        val target = createUsage()

        target.declaredName = source.name
        // A UML property carries no direction, so none is set; uniqueness follows the source
        // property.
        target.direction = null
        target.setIsUnique(source.isUnique)

        // 解析 UML 属性类型 → SysML 类型（通过 FeatureTyping 绑定）
        val umlType = source.type
        // There are three cases when the type is not null. If the type was already mapped, its
        // SysML counterpart is used. Otherwise, if it is a PrimitiveType, a standard-library
        // scalar is looked up by the type's name. Otherwise a warning is logged. A property with
        // no type gets no FeatureTyping at all.
        if (umlType != null) {
            val sysmlType = context.getMapped(umlType) as org.eclipse.syson.sysml.Type?
            if (sysmlType != null) {
                val featureTyping = SysmlFactory.eINSTANCE.createFeatureTyping()
                featureTyping.setType(sysmlType)
                featureTyping.setTypedFeature(target)
                target.ownedRelationship.add(featureTyping)
            } else if (umlType is PrimitiveType) {
                // 回退：通过标准库加载器映射常见标量类型
                val stdType = StandardLibraryLoader.getScalarValueType(umlType.name)
                // If the library has no scalar for this primitive's name, the usage stays untyped
                // and no warning is raised, unlike the non-primitive branch.
                if (stdType != null) {
                    val featureTyping = SysmlFactory.eINSTANCE.createFeatureTyping()
                    featureTyping.setType(stdType as org.eclipse.syson.sysml.Type)
                    featureTyping.setTypedFeature(target)
                    target.ownedRelationship.add(featureTyping)
                }
            } else {
                // This warning fires only for types that are neither mapped nor primitive. The
                // usage is still returned, just without a FeatureTyping.
                context.warning(
                    "属性类型未映射: ${source.name} : ${umlType.name}",
                    source,
                    "PropertyToUsageMapping"
                )
            }
        }

        // 添加属性级多重性
        addMultiplicity(source, target, context)

        // 添加默认值（通过 FeatureValue 包装）
        addDefaultValue(source, target, context)

        return target
    }

    /**
     * 添加 Multiplicity 子元素（lower/upper）
     */
    private fun addMultiplicity(
        source: Property,
        target: Usage,
        context: TransformContext
    ) {
        // Examples: [1..1] adds nothing. [2..5] produces a range holding LiteralInteger 2 and
        // LiteralInteger 5. [0..*] produces LiteralInteger 0 and a LiteralInfinity.
        val lower = source.lower
        val upper = source.upper

        // 仅当多重性不是默认值 [1..1] 时创建
        if (lower == 1 && upper == 1) return

        // Nesting is usage → Multiplicity → MultiplicityRange → lower and then upper literal. The
        // lower bound is added to the range before the upper bound.
        val multiplicity = org.eclipse.syson.sysml.SysmlFactory.eINSTANCE
            .createMultiplicity()
        TransformHelpers.addOwnedElement(target, multiplicity)

        // MultiplicityRange 包含 lower 和 upper
        val range = org.eclipse.syson.sysml.SysmlFactory.eINSTANCE.createMultiplicityRange()
        TransformHelpers.addOwnedElement(multiplicity, range)

        val lowerExpr = org.eclipse.syson.sysml.SysmlFactory.eINSTANCE
            .createLiteralInteger()
        lowerExpr.value = lower
        TransformHelpers.addOwnedElement(range, lowerExpr)

        // UML marks an unbounded upper value with LiteralUnlimitedNatural.UNLIMITED. That value
        // becomes a LiteralInfinity rather than an integer literal.
        val upperExpr = if (upper == org.eclipse.uml2.uml.LiteralUnlimitedNatural.UNLIMITED) {
            org.eclipse.syson.sysml.SysmlFactory.eINSTANCE.createLiteralInfinity()
        } else {
            org.eclipse.syson.sysml.SysmlFactory.eINSTANCE
                .createLiteralInteger().also { it.value = upper }
        }
        TransformHelpers.addOwnedElement(range, upperExpr)
    }

    /**
     * 添加默认值（通过 FeatureValue 包装）
     */
    private fun addDefaultValue(
        source: Property,
        target: Usage,
        context: TransformContext
    ) {
        // A property without a default value gets no FeatureValue and no warning.
        val defaultValue = source.defaultValue ?: return

        val literal = toLiteral(defaultValue)
        // Unsupported default kinds are reported, and the usage is left without any FeatureValue;
        // no empty wrapper is added.
        if (literal == null) {
            context.warning(
                "默认值类型未支持: ${defaultValue.eClass().name}",
                source,
                "PropertyToUsageMapping"
            )
            return
        }

        // Usage.defaultValue → FeatureValue 包装
        val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
        // The FeatureValue is made owned by the usage first, and then the literal is placed inside
        // that FeatureValue.
        TransformHelpers.addOwnedElement(target, featureValue)
        TransformHelpers.addOwnedElement(featureValue, literal)
    }

    /**
     * 将 UML ValueSpecification 转为 SysML LiteralExpression
     */
    private fun toLiteral(dv: org.eclipse.uml2.uml.ValueSpecification): org.eclipse.syson.sysml.LiteralExpression? {
        // Only integer, string and boolean literals are converted. Any other ValueSpecification,
        // such as a LiteralReal or an expression, returns null, which makes the caller warn.
        return when (dv) {
            is org.eclipse.uml2.uml.LiteralInteger -> {
                val lit = SysmlFactory.eINSTANCE.createLiteralInteger()
                lit.value = dv.value
                lit
            }
            is org.eclipse.uml2.uml.LiteralString -> {
                val lit = SysmlFactory.eINSTANCE.createLiteralString()
                lit.value = dv.value
                lit
            }
            is org.eclipse.uml2.uml.LiteralBoolean -> {
                val lit = SysmlFactory.eINSTANCE.createLiteralBoolean()
                lit.setValue(dv.isValue)
                lit
            }
            else -> null
        }
    }

    /**
     * Runs after transform and links the finished usage to the element that the context associates
     * with the source property's owner.
     */
    override fun postProcess(source: Property, target: T, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}
