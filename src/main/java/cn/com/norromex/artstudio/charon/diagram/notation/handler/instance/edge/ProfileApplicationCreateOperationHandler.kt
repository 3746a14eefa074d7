/*
 * Lets a diagram create a UML ProfileApplication edge from a Package to a Profile. It does this by
 * configuring EdgeCreateHandler with the type's label and element type id, plus a head label that
 * shows the keyword "apply" without a stereotype. It then overrides three hooks: which element
 * owns the new edge, how a blank instance is made, and which command records it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.profileApplicationType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.packages.ProfileApplicationDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.ProfileApplication

/**
 * PROFILE_APPLICATION连接创建处理程序
 *
 */
class ProfileApplicationCreateOperationHandler :
    EdgeCreateHandler<ProfileApplication, Package, Profile>(
        profileApplicationType.label,
        profileApplicationType.elementTypeId,
        config = DefaultDescriptorProviderConfig(
            showHeadKeyword = true,
            showHeadStereotype = false,
            showHeadNamedLabel = true
        ),
        keywordValue = "apply"
    ) {

    /**
     * The returned lambda ignores its argument and always yields the captured source package, so
     * the applying package itself owns the ProfileApplication.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: Package): (Package) -> EObject =
        { sourceSemantic }

    override fun createSemanticInstance(): ProfileApplication {
        // The unchecked cast throws ClassCastException if ProfileApplicationDefine returns any
        // other type.
        return ProfileApplicationDefine.newInstance() as ProfileApplication
    }

    /**
     * The owner, the fresh instance and both ends are passed to ProfileApplicationDefine
     * unchanged.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: ProfileApplication,
        source: Package,
        target: Profile
    ): DeferredResultCommand<ProfileApplication> =
        ProfileApplicationDefine.createCommand(owner, semantic, source, target)
}
