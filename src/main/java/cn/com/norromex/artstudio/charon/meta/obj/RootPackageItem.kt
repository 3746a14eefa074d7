package cn.com.norromex.artstudio.charon.meta.obj

import com.fasterxml.jackson.annotation.JsonPropertyOrder

import java.time.LocalDateTime

/**
 *
 * @param id 包的 ID 值
 * @param name 包的名称
 * @param qualifiedName 包的限定名称
 * @param metaclass 代表项目元模型中对应的 UML 元素
 * @param comment 注释
 * @param fileType 项目元模型的内容
 * @param author 项目元模型的作者(创建人)
 * @param version 项目元模型的版本
 */
@JsonPropertyOrder("id", "name", "qualifiedName", "metaclass", "isMetaclass", "comment", "owner", "fileType", "author", "version", "packages", "schemas")
open class RootPackageItem(
	id: String,
	name: String,
	qualifiedName: String,
	metaclass: String,
	comment: String?,

	/** 项目元模型的内容 */
	val fileType: String,

	/** 项目元模型的作者(创建人) */
	val author: String,

	/** 项目元模型的版本 */
	val version: LocalDateTime

) : PackageItem(id, name, qualifiedName, metaclass, comment, null)
