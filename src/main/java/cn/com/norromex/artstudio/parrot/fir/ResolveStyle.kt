/*
 * Chooses between the simple-name and chaining styles carried in ResolutionKey.
 */
package cn.com.norromex.artstudio.parrot.fir

enum class ResolveStyle {
  SIMPLE_NAME,
  CHAINING,
}
