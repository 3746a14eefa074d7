/*
 * Builds the CreateView context-menu group for a selected EClass. The class is mapped to a schema
 * id, which is a fixed id for exactly Namespace or else a cache lookup by class name. That id
 * decides whether the group is enabled and which DiagramMenu children it lists, and each child
 * takes the group's enabled state.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

class DiagramGroup(private val selectedElementClass: EClass? = null) : MenuGroup(
    id = "v2-View-menu",
    label = "CreateView",
    isEnable = selectedElementClass?.let { hasAllowedViews(it) } ?: false
) {
    init {
        // Runs after the superclass constructor, so isEnable is already set; a Membership
        // selection still lists its schema's views, only disabled.
        getViewConfigs().forEach { (viewType, viewName) -> menus += DiagramMenu(viewType, viewName, this.isEnable, viewType) }
    }

    private fun getViewConfigs(): List<Pair<String, String>> {
        // No class, or no schema id for it, yields no children.
        val parentSchemaId = getParentSchemaId() ?: return emptyList()

        val viewLabels = ArtStudioCustomizationCache.INSTANCE.getAllowedViewsLabels(parentSchemaId)
        return viewLabels.toList()
    }

    private fun getParentSchemaId(): String? = getParentSchemaId(this.selectedElementClass)

    private fun getParentSchemaId(eClass: EClass?): String? {
        if (eClass != null && isNamespaceRoot(eClass)) {
            return "Root-Namespaces-Namespace"
        }

        return eClass?.name?.let { ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(it) }
    }

    private fun isNamespaceRoot(eClass: EClass): Boolean = eClass.instanceClass == Namespace::class.java

    companion object {
        /**
         * 判断选中元素是否有允许创建的视图
         */
        fun hasAllowedViews(eClass: EClass): Boolean {
            // Membership and Specialization elements never enable the group, whatever views their
            // schema allows.
            if (isMembershipOrSpecialization(eClass)) return false

            val parentSchemaId = getParentSchemaId(eClass) ?: return false
            val allowedViews = ArtStudioCustomizationCache.INSTANCE.getAllowedViews(parentSchemaId)
            return allowedViews.isNotEmpty()
        }

        private fun isMembershipOrSpecialization(eClass: EClass): Boolean {
            val membershipClass = SysmlPackage.eINSTANCE.membership
            val specializationClass = SysmlPackage.eINSTANCE.specialization
            // eAllSuperTypes holds all ancestors, so subtypes at any depth are excluded too.
            return eClass == membershipClass || eClass == specializationClass ||
                   eClass.eAllSuperTypes.contains(membershipClass) ||
                   eClass.eAllSuperTypes.contains(specializationClass)
        }

        private fun getParentSchemaId(eClass: EClass?): String? {
            if (eClass != null && eClass.instanceClass == Namespace::class.java) {
                return "Root-Namespaces-Namespace"
            }

            return eClass?.name?.let { ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(it) }
        }
    }
}
