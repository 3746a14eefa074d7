/*
 * Supplies the "requirements" identifier through IconProvider and always reports a null icon URL.
 */
package cn.com.norromex.artstudio.charon.v2.requirements

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

/**
 * 需求相关的图标+名称
 */
class RequirementsPaletteGroup : IconProvider {
  override val identify: String get() {
    return "requirements"
  }

  override val iconUrl: URL? get() {
    return null
  }
}
