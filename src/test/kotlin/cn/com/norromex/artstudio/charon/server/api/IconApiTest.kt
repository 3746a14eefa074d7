/*
 * Builds IconApi over the icon providers that Application configures and asks it for icons by
 * define id.
 */
package cn.com.norromex.artstudio.charon.server.api

import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2DiagramDefine
import cn.com.norromex.artstudio.charon.server.Application
import cn.com.norromex.artstudio.charon.server.service.IconService
import cn.com.norromex.artstudio.charon.uml.api.DefineScanner
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.springframework.http.HttpStatus

class IconApiTest {

    @Test
    fun servesTheIconItsDefineNamesAndNotFoundForAnUnknownId() {
        DefineScanner.initialize()
        // The API is built by hand from the Application's provider methods, not taken from a
        // Spring context.
        val api = Application().run { IconApi(IconService(iconProviders(customIconProviders()))) }
        val define = V2DiagramDefine()

        assertNotNull(define.iconUrl)
        // The icon served for a define's identify is the one at that define's iconUrl.
        assertEquals(define.iconUrl.toString(), api.getFile(define.identify).body!!.url.toString())
        // An id with no icon gets 404, not an exception.
        assertEquals(HttpStatus.NOT_FOUND, api.getFile("no-such-icon").statusCode)
    }
}
