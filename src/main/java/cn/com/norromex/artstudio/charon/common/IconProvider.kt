package cn.com.norromex.artstudio.charon.common

import java.net.MalformedURLException
import java.net.URL

/**
 * Supplies an identifier and an icon URL whose getter may throw MalformedURLException.
 */
interface IconProvider {
    val identify: String

    @get:Throws(MalformedURLException::class)
    val iconUrl: URL?
}
