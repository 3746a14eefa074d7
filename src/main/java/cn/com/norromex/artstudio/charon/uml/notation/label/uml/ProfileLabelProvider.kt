/*
 * Labels a profile as its name followed by the fixed marker <Profile>.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import org.eclipse.uml2.uml.Profile

class ProfileLabelProvider(private val profile: Profile) : LabelProvide {
    override fun provideLabel(): String? {
        val nameLabelProvider = NameLabelProvider(profile)
        // The string template renders a null name as the text null.
        return "${nameLabelProvider.name()} <Profile>"
    }
}
