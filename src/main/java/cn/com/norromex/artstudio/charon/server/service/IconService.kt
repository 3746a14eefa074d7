package cn.com.norromex.artstudio.charon.server.service

import cn.com.norromex.artstudio.charon.common.IconProvider

import java.net.URL

import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.stereotype.Service

/**
 * Finds the icon that GET /icon/{identify} serves. Clients build that URL from the provider's
 * identify, so the path variable is matched against it as it is.
 */
@Service
class IconService(
    @Qualifier("iconProviders") private val iconProviders: Set<IconProvider>,
) {
    fun findIcon(filename: String): URL? =
        iconProviders.firstOrNull { it.identify == filename }?.iconUrl
}
