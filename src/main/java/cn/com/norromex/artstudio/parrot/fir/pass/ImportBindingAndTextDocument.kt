/*
 * Wraps a single ImportBinding as an immutable value.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding

data class ImportBindingAndTextDocument(
    val binding: ImportBinding,
)
