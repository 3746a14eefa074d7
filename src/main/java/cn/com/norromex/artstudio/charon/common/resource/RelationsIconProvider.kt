/*
 * Supplies the relations icon by building an icon path from identify and turning it into a URL.
 */
package cn.com.norromex.artstudio.charon.common.resource

import cn.com.norromex.artstudio.charon.common.IconProvider
import cn.com.norromex.artstudio.charon.common.getIcon
import java.net.MalformedURLException
import java.net.URL

class RelationsIconProvider : IconProvider {
    override val identify: String
        get() = "relations"

    /**
     * Declares MalformedURLException on the getter, so Java callers see it in the signature.
     */
    @get:Throws(MalformedURLException::class)
    override val iconUrl: URL?
        get() = getIcon("dec/$identify.png").toUri().toURL()
}
