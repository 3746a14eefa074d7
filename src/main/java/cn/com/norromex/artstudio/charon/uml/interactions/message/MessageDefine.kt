/*
 * Plain message type that keeps every default of the shared message definition.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.message

data object MessageDefine : MessageAbstractDefine()
