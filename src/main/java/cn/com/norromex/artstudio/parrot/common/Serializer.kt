/*
 * Builds the three Jackson mappers (JSON, TOML and YAML) that the resource parsers use. Each one
 * registers the Kotlin module and a JavaTimeModule that overrides the default formats for
 * LocalDateTime and LocalDate with fixed patterns. Each one also leaves null properties out when
 * writing. All three are top-level values created at class initialization. They are shared by
 * every parser and loader in this package, so any change to their setup affects JSON, TOML and
 * YAML loading alike.
 */
package cn.com.norromex.artstudio.parrot.common

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.toml.TomlMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateDeserializer
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateSerializer
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

val objectMapper: ObjectMapper = jacksonObjectMapper().apply {
    registerKotlinModule()
    // Applies to java.util.Date values and only on the JSON mapper; the java.time types use the
    // module patterns below.
    dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    // The two helpers mutate the module before it is registered, so the custom serializers replace
    // its defaults.
    registerModules(JavaTimeModule().apply {
        addLocalDateTimeSerializer(this)
        addDateTimeSerializer(this)
    })
    // Null-valued properties are omitted on output; this has no effect on reading.
    setSerializationInclusion(JsonInclude.Include.NON_NULL)
}

val tomlMapper: TomlMapper = TomlMapper().apply {
    registerKotlinModule()
    registerModules(JavaTimeModule().apply {
        addLocalDateTimeSerializer(this)
        addDateTimeSerializer(this)
    })
    setSerializationInclusion(JsonInclude.Include.NON_NULL)
}

val yamlMapper = YAMLMapper().apply {
    registerKotlinModule()
    registerModules(JavaTimeModule().apply {
        addLocalDateTimeSerializer(this)
        addDateTimeSerializer(this)
    })
    setSerializationInclusion(JsonInclude.Include.NON_NULL)
}

private fun addLocalDateTimeSerializer(javaTimeModule: JavaTimeModule) {
    // Date and time are separated by a space with whole seconds, so text with fractional seconds
    // or a "T" separator does not match this pattern.
    val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    javaTimeModule.addSerializer(LocalDateTime::class.java, LocalDateTimeSerializer(dateTimeFormatter))
    javaTimeModule.addDeserializer(LocalDateTime::class.java, LocalDateTimeDeserializer(dateTimeFormatter))
}

private fun addDateTimeSerializer(javaTimeModule: JavaTimeModule) {
    // Date only, four-digit year then month and day, dash separated.
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    javaTimeModule.addSerializer(LocalDate::class.java, LocalDateSerializer(dateFormatter))
    javaTimeModule.addDeserializer(LocalDate::class.java, LocalDateDeserializer(dateFormatter))
}
