package cn.com.norromex.artstudio.charon.uml.base.command.instance.delete

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.uml2.common.util.UML2Util
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.ProfileApplication
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.UMLPackage

/**
 * 语义删除命令。
 *
 * 实现特定语义（Target）在特定层级结构下（Root）的删除操作。
 * 与简单的 EcoreUtil.delete 不同，该命令处理特定语义下的相关副作用。
 *
 * @property root 命令的根对象。
 * @property target 要删除的语义实例 (Profile, Stereotype)。
 */
class SemanticDeleteCommand(
    val root: EObject,
    val target: EObject,
) : AbstractRecordingCommand() {

    override fun getRootObject(): EObject = root

    /**
     * @see org.eclipse.emf.ecore.util.EcoreUtil#delete(EObject, boolean)
     */
    override fun doExecute() {
        ((target as? Element)?.stereotypeApplications ?: emptyList()).forEach { app ->
            if (app is Element) {
                app.destroy()
            } else if (app is DynamicEObjectImpl) {
                // 动态 EObject 形式的构造型应用直接从容器中移除
                EcoreUtil.remove(app)
            }
        }

        // Must be read before delete, which removes the stereotype from its containing profile.
        val profile = (target as? Stereotype)?.profile

        // Unlike the batch command, no cross-reference adapter is passed here.
        ExtendedEcoreUtil.delete(target, true)

        // Rebuilds the profile definition without the deleted stereotype and applies it again to
        // its model, if any, and to every package that applies it.
        if (profile != null) {
            UML2Util.getEAnnotation(profile, "http://www.eclipse.org/uml2/2.0.0/UML", true).contents.clear()
            profile.define()
            profile.model?.applyProfile(profile)
            profile.getTargetDirectedRelationships(UMLPackage.Literals.PROFILE_APPLICATION)
                .forEach { (it as ProfileApplication).applyingPackage.applyProfile(profile) }
        }
    }
}
