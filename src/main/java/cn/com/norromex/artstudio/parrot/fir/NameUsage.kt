/*
 * Lists the roles a name can play, carried in each ResolutionKey.
 */
package cn.com.norromex.artstudio.parrot.fir

enum class NameUsage {
  TypeName,
  ExpressionName,
  CallName,
  PackageName,
}
