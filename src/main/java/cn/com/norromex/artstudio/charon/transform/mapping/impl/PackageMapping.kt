/*
 * Maps UML packages to SysML containers and picks which packages take part by what they contain.
 * filter calls isBusinessPackage, which accepts every Model, rejects every Profile and otherwise
 * scans the package's direct elements for listed stereotypes. transform turns a Model into a
 * Namespace and any other package into a Package. postProcess attaches the result under its mapped
 * parent and then gives Package targets three NamespaceImports.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Generalization
import org.eclipse.uml2.uml.Model
import org.eclipse.uml2.uml.Port
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Element as UmlElement
import org.eclipse.uml2.uml.Package as UmlPackage

/**
 * UML Model → SysML Namespace
 * UML Package → SysML Package(内部包)
 */
class PackageMapping : MainMapping<UmlPackage, Element> {
    /**
     * The stereotype checks live in the companion, so they can be called without an instance;
     * matching compares each applied stereotype's full qualifiedName against BUSINESS_STEREOTYPES
     * exactly.
     */
    companion object {
        /**
         * 业务相关 stereotype 的 qualifiedName 列表。
         * 仅当包内元素应用了这些 stereotype 时，才认为它属于业务包。
         */
        private val BUSINESS_STEREOTYPES =
            setOf(
                "SysML::Blocks::Block",
                "additional_stereotypes::PartProperty",
                "additional_stereotypes::ValueProperty",
                "additional_stereotypes::ReferenceProperty",
                "SysML::Ports&Flows::FullPort",
                "SysML::Blocks::PartProperty",
                "SysML::Blocks::ValueProperty",
                "SysML::Blocks::ReferenceProperty",
                "SysML::Requirements::Requirement",
                "SysML::Requirements::DeriveReqt",
                "SysML::Requirements::Satisfy",
                "SysML::Requirements::Verify",
                "SysML::Blocks::ConstraintBlock",
                "SysML::Blocks::ConstraintParameter",
                "SysML::Ports&Flows::FlowProperty",
                "SysML::Allocations::Allocate",
            )

        /**
         * 判断包是否为业务相关包：
         * - Profile → 非业务
         * - Model   → 业务
         * - 其他   → 仅当包内元素应用了业务相关 stereotype 时返回 true
         */
        fun isBusinessPackage(pkg: UmlPackage): Boolean =
            when (pkg) {
                is Profile -> false
                is Model -> true
                else -> containsBusinessElement(pkg)
            }

        /**
         * 检查包内直接元素是否包含业务相关元素（通过 stereotype 判断）。
         */
        fun containsBusinessElement(pkg: UmlPackage): Boolean {
            // Only direct packagedElements are scanned, so stereotyped elements inside nested
            // packages do not count here, and an empty package gives false.
            for (element in pkg.packagedElements) {
                when (element) {
                    is org.eclipse.uml2.uml.Class -> if (hasBusinessStereotype(element)) return true
                    is Property -> if (hasBusinessStereotype(element)) return true
                    is Abstraction -> if (hasBusinessStereotype(element)) return true
                    is Port -> if (portBelongsToBusinessClass(element)) return true
                    is Association -> if (associationHasBusinessEnds(element)) return true
                    // 只要有一端是业务元素，则判定该关系所在的包为业务包
                    is Generalization -> {
                        // A null end is skipped; for example, a specific class stereotyped
                        // SysML::Blocks::Block with a null general still returns true.
                        val specific = element.specific
                        val general = element.general
                        if ((specific != null && hasBusinessStereotype(specific)) ||
                            (general != null && hasBusinessStereotype(general))
                        ) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * 判断 Port 是否属于业务块（向上追溯 EContainer）
         */
        private fun portBelongsToBusinessClass(port: Port): Boolean {
            // Climbs the containers one at a time; the nearest enclosing Class alone decides, and
            // reaching the root without a Class gives false.
            var p: EObject? = port.eContainer()
            while (p != null) {
                if (p is org.eclipse.uml2.uml.Class) return hasBusinessStereotype(p)
                p = p.eContainer()
            }
            return false
        }

        /**
         * 判断 Association 是否有任一端的类型应用了业务相关 stereotype。
         */
        private fun associationHasBusinessEnds(assoc: Association): Boolean {
            for (end in assoc.memberEnds) {
                // Ends without a type are skipped; one typed end with a listed stereotype is
                // enough.
                val endType = end.type ?: continue
                if (hasBusinessStereotype(endType)) return true
            }
            return false
        }

        /**
         * 判断元素是否应用了任一业务相关 stereotype（通过 appliedStereotypes 精确匹配）
         */
        private fun hasBusinessStereotype(e: UmlElement): Boolean =
            e.appliedStereotypes.any { st ->
                BUSINESS_STEREOTYPES.contains(st.qualifiedName)
            }
    }

    /**
     * Model and Profile are subtypes of the UML Package class, so all three reach this mapping and
     * are separated by filter and transform.
     */
    override val sourceType = UmlPackage::class.java

    override val targetType = SysmlPackage.eINSTANCE.namespace

    override fun filter(source: UmlPackage): Boolean = isBusinessPackage(source)

    override fun transform(
        source: UmlPackage,
        context: TransformContext,
    ): Element {
        // A Model becomes a plain Namespace, which is not a SysML Package, so postProcess adds no
        // imports to it.
        return if (source is Model) {
            val namespace = SysmlFactory.eINSTANCE.createNamespace()
            namespace.declaredName = source.name
            namespace
        } else {
            val pkg = SysmlFactory.eINSTANCE.createPackage()
            pkg.declaredName = source.name
            // A null or blank name is kept as is and only reported as a warning; the package is
            // still created.
            if (source.name.isNullOrBlank()) {
                context.warning("Package 无名称，保留空名", source, "PackageMapping")
            }
            pkg
        }
    }

    override fun postProcess(
        source: UmlPackage,
        target: Element,
        context: TransformContext,
    ) {
        TransformHelpers.attachToParent(source, context, target)

        // 自动添加标准库包导入
        if (target is org.eclipse.syson.sysml.Package) {
            addStandardLibraryImports(target, context)
        }
    }

    /**
     * 向包添加 3 个标准库 NamespaceImport。
     */
    private fun addStandardLibraryImports(
        target: org.eclipse.syson.sysml.Package,
        context: TransformContext,
    ) {
        // No property of each NamespaceImport is set in this method; each is handed to
        // TransformHelpers.addOwnedElement, and a second postProcess call on the same package adds
        // three more.
        repeat(3) {
            val nsImport = SysmlFactory.eINSTANCE.createNamespaceImport()
            TransformHelpers.addOwnedElement(target, nsImport)
        }
    }
}
