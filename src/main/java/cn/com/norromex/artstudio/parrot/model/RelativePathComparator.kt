/*
 * Orders files by their path relative to directoryPath, normalized and written with '/'
 * separators, so sorting is the same on every platform. The strings compare char by char, so
 * "a/b.xmi" sorts before "a2.xmi" because '/' precedes '2'.
 */
package cn.com.norromex.artstudio.parrot.model

import java.io.File
import java.nio.file.Path

class RelativePathComparator(
    private val directoryPath: Path,
) : Comparator<File> {
    override fun compare(
        a: File,
        b: File,
    ): Int =
        compareValues(
            directoryPath
                .relativize(a.toPath())
                .normalize()
                .toString()
                .replace(File.separatorChar, '/'),
            directoryPath
                .relativize(b.toPath())
                .normalize()
                .toString()
                .replace(File.separatorChar, '/'),
        )
}
