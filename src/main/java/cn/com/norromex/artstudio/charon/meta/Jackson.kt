/*
 * Builds one shared YAML mapper for block-style output. It uses a two-space indent, writes no
 * document start marker, puts multi-line strings in literal blocks, and adds Kotlin support. Dates
 * and date-times use fixed patterns, and null properties are left out.
 */
package cn.com.norromex.artstudio.charon.meta

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateDeserializer
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateSerializer
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.yaml.snakeyaml.DumperOptions

private val dumperOptions = DumperOptions().apply {
  // Block style writes nested maps and lists as indented lines instead of inline brackets.
  defaultFlowStyle = DumperOptions.FlowStyle.BLOCK
  indent = 2
}

private val factory = YAMLFactory.builder().dumperOptions(dumperOptions).build()

private fun addLocalDateTimeSerializer(javaTimeModule: JavaTimeModule) {
  // This pattern has no fractional seconds or zone, so sub-second parts are dropped on write.
  // Input must match the pattern exactly to parse.
  val patterFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
  javaTimeModule.addSerializer(LocalDateTime::class.java, LocalDateTimeSerializer(patterFormatter))
  javaTimeModule.addDeserializer(LocalDateTime::class.java, LocalDateTimeDeserializer(patterFormatter))
}


private fun addDateTimeSerializer(javaTimeModule: JavaTimeModule) {
  // Dates use only year, month and day, both when written and when read.
  val patterFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
  javaTimeModule.addSerializer(LocalDate::class.java, LocalDateSerializer(patterFormatter))
  javaTimeModule.addDeserializer(LocalDate::class.java, LocalDateDeserializer(patterFormatter))
}

val yamlMapper = YAMLMapper(factory).apply {
  registerKotlinModule()
  enable(YAMLGenerator.Feature.LITERAL_BLOCK_STYLE)
  enable(SerializationFeature.INDENT_OUTPUT)
  disable(YAMLGenerator.Feature.WRITE_DOC_START_MARKER)

  // One module instance gets both serializer and deserializer pairs before it is registered. These
  // custom patterns then replace the default handling for the two types.
  JavaTimeModule().let {
    addLocalDateTimeSerializer(it)
    addDateTimeSerializer(it)
    registerModules(it)
  }
  setSerializationInclusion(JsonInclude.Include.NON_NULL)
}
