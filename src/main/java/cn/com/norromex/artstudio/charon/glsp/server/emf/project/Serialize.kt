/*
 * Configures two shared Jackson mappers, one for JSON and one for TOML, with Kotlin support, fixed
 * LocalDate and LocalDateTime text patterns and omission of null properties. Both register a
 * JavaTimeModule set up by the same two private helpers, so java.time values use the same text in
 * either format.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.toml.TomlMapper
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

/**
 * json构造工具类
 */
val objectMapper: ObjectMapper = jacksonObjectMapper().apply {
    this.registerKotlinModule()
    // Applies only to java.util.Date; java.time values use the module patterns, which carry no
    // milliseconds.
    this.dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    // 设置 JavaTimeModule
    this.registerModules(
        JavaTimeModule().apply {
            addLocalDateTimeSerializer(this)
            addDateTimeSerializer(this)
        }
    )
    // Null-valued properties are left out of the output instead of being written as null.
    this.setSerializationInclusion(JsonInclude.Include.NON_NULL)
}
/**
 * Unlike the JSON mapper, this one sets no java.util.Date format.
 */
val tomlMapper = TomlMapper().apply {
    this.registerKotlinModule()
    // javatimemodule
    this.registerModules(
        JavaTimeModule().apply {
            addLocalDateTimeSerializer(this)
            addDateTimeSerializer(this)
        }
    )
    this.setSerializationInclusion(JsonInclude.Include.NON_NULL)
}

/**
 * Add local data time serializer:
 * 设置日期、时间格式
 *
 * @param javaTimeModule java time模块
 */
private fun addLocalDateTimeSerializer(javaTimeModule: JavaTimeModule) {
    // 使用y年，不是Y，y代表年，Y代表周年.
    val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // One pattern serves both directions, so written text reads back, while input with fractional
    // seconds does not match it.
    javaTimeModule.addSerializer(LocalDateTime::class.java, LocalDateTimeSerializer(dateTimeFormatter))
    javaTimeModule.addDeserializer(LocalDateTime::class.java, LocalDateTimeDeserializer(dateTimeFormatter))
}

/**
 * Add local date serializer
 *
 * @param javaTimeModule java time模块
 */
private fun addDateTimeSerializer(javaTimeModule: JavaTimeModule) {
    // 使用y年，不是Y，y代表年，Y代表周年.
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Dates are written and read as year-month-day using the calendar year y.
    javaTimeModule.addSerializer(LocalDate::class.java, LocalDateSerializer(dateFormatter))
    javaTimeModule.addDeserializer(LocalDate::class.java, LocalDateDeserializer(dateFormatter))
}
