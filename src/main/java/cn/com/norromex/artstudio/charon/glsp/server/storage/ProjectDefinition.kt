/*
 * Holds project metadata as an immutable value where every field has a default: projectUri falls
 * back to id, label to name, and author and both timestamps are filled in when each instance is
 * built.
 */
package cn.com.norromex.artstudio.charon.glsp.server.storage

import cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.ProfileData
import java.time.LocalDateTime

data class ProjectDefinition(
  val id: String = "",
  val name: String = "",
  val path: String = "",
  val type: String = "",
  val files: List<String> = emptyList(),
  val profiles: List<ProfileData> = emptyList(),
  val createByVersion: String = "",
  val author: String = System.getProperty("user.name"),
  val createTime: LocalDateTime = LocalDateTime.now(),
  val updateTime: LocalDateTime = LocalDateTime.now(),
  @Deprecated(message = "Compatible with legacy protocols", replaceWith = ReplaceWith("id"))
  val projectUri: String = id,
  val label: String = name,
)
