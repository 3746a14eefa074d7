package cn.com.norromex.artstudio.charon.server.api

import cn.com.norromex.artstudio.charon.server.Application
import cn.com.norromex.artstudio.charon.server.service.IconService
import cn.com.norromex.artstudio.charon.uml.api.DefineScanner
import cn.com.norromex.artstudio.charon.uml.base.deduce.RelationBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.http.HttpStatus
import org.springframework.http.MediaType

class IconApiTest {

    @Test
    fun servesDiagramAndPaletteIconsByIdentify() {
        DefineScanner.initialize()
        val api = Application().run { IconApi(IconService(iconProviders(customIconProviders()))) }

        val diagram = api.getFile("v2-diagram")
        assertEquals(MediaType.valueOf("image/svg+xml"), diagram.headers.contentType)
        assertEquals(true, diagram.body!!.contentAsByteArray.decodeToString().contains("<svg"))
        assertEquals(MediaType.IMAGE_PNG, api.getFile("relations").headers.contentType)
        assertEquals(HttpStatus.NOT_FOUND, api.getFile("no-such-icon").statusCode)
    }

    @Test
    fun servesTheUmlPackageIconOfTheModelTreeFromItsItemProvider() {
        DefineScanner.initialize()
        RelationBuilder.initialize()
        val api = Application().run { IconApi(IconService(iconProviders(customIconProviders()))) }

        assertEquals(HttpStatus.OK, api.getFile("Package").statusCode)
    }
}
