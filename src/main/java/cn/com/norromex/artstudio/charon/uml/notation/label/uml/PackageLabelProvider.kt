/*
 * Labels a package with its name and, for a model library, the marker <ModelLibrary>.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider

class PackageLabelProvider(val package_: org.eclipse.uml2.uml.Package) : LabelProvide {
    override fun provideLabel(): String? {
        val nameLabelProvider = NameLabelProvider(package_)
        // Other packages still get the separating space, so a package named Core yields "Core ".
        return "${nameLabelProvider.name()} ${if (package_.isModelLibrary) "<ModelLibrary>" else ""}"
    }
}
