/*
 * Exception whose message embeds the symbol text that was not found.
 */
package cn.com.norromex.artstudio.parrot.fir

class NotFoundSymbolException(symbol: String) : Exception("Not Found Symbol $symbol")
