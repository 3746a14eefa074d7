/*
 * Display-name source typed as a jakarta.inject Provider of a nullable String.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol.option

import jakarta.inject.Provider

interface DisplayNameProvider : Provider<String?>
