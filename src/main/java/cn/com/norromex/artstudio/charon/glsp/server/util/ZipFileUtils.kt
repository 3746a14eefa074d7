/*
 * Packs a directory tree into a zip and unpacks a zip stream into a directory. repackToZipFile
 * feeds the tree through addFileToZip into a temporary file, then moves that file over the target
 * zip. extractZipFile writes each file entry under the target directory, and the last two helpers
 * manage a per-project temp folder.
 */
package cn.com.norromex.artstudio.charon.glsp.server.util

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.Comparator
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

/**
 * zip file read/write util
 */
object ZipFileUtils {

    private val LOGGER: Logger = LogManager.getLogger(ZipFileUtils::class.java)

    private const val ARTSTUDIO_TMP_DIR = ".artstudio"

    fun addFileToZip(file: File, basePath: Path, zipOut: ZipOutputStream) {
        // 检查是否是目录
        if (file.isDirectory) {
            // The check is by name only, so a directory called .git at any depth is skipped with
            // its whole subtree.
            if (file.name == ".git") {
                // 忽略 .git 目录及其子目录
                return
            }

            // Directories get no entry of their own, so an empty directory leaves nothing in the
            // archive; a null listing skips the directory.
            file.listFiles()?.forEach { childFile ->
                addFileToZip(childFile, basePath, zipOut) // 递归调用
            } ?: return
        } else {
            // 计算文件的相对路径
            val relativePath = basePath.relativize(file.toPath()).toString()
            // For example, basePath /w/p and file /w/p/a/b.txt give the entry "a/b.txt".
            zipOut.putNextEntry(ZipEntry(relativePath)) // 使用相对路径作为条目名

            FileInputStream(file).use { input ->
                input.copyTo(zipOut) // 将文件内容写入到 ZIP 输出流
            }

            zipOut.closeEntry() // 关闭当前条目
        }
    }

    fun extractZipFile(zipInput: ZipInputStream, targetPath: Path) {
        Files.createDirectories(targetPath) // 确保目标目录存在
        val normalizedTarget = targetPath.toAbsolutePath().normalize()
        var entry: ZipEntry?
        entry = zipInput.nextEntry
        while (entry != null) {
            if (!entry.isDirectory) { // 忽略空目录
                // An entry such as "../x" normalizes to a path outside the target, fails the
                // startsWith check and stops extraction with an IOException.
                val filePath = targetPath.resolve(entry.name)
                // 拒绝指向目标目录之外的条目
                if (!filePath.toAbsolutePath().normalize().startsWith(normalizedTarget)) {
                    throw IOException("Invalid zip entry: ${entry.name}")
                }
                Files.createDirectories(filePath.parent) // 创建父目录
                // The copy reads only up to the end of the current entry; with no replace option,
                // an existing file at that path makes it throw.
                Files.copy(zipInput, filePath) // 写入文件
            }
            zipInput.closeEntry()
            entry = zipInput.nextEntry
        }
    }

    fun repackToZipFile(sourceDir: Path, zipPath: Path) {
        // 输出到临时文件，避免在读取的同时写入目标文件
        val tempZipPath = zipPath.resolveSibling(zipPath.fileName.toString() + ".tmp")
        try {
            ZipOutputStream(Files.newOutputStream(tempZipPath)).use { zipOut ->
                val dir = sourceDir.toFile()
                addFileToZip(dir, sourceDir, zipOut)
            }
            // 替换原文件
            Files.deleteIfExists(zipPath)
            // The original zip is only deleted after the use block has closed the finished
            // temporary archive, so a failure while zipping leaves it untouched.
            Files.move(tempZipPath, zipPath, StandardCopyOption.REPLACE_EXISTING)
        } catch (e: Exception) {
            // 清理临时文件并重新抛出异常
            Files.deleteIfExists(tempZipPath)
            throw e
        }
    }

    /**
     * 递归删除目录及其所有内容
     */
    fun deleteDirectory(directory: Path) {
        if (!Files.exists(directory)) {
            return
        }

        try {
            // Reverse ordering puts each child before its parent, so directories are empty when
            // deleted; a path that fails is only logged, which can leave part of the tree behind.
            Files.walk(directory)
                .sorted(Comparator.reverseOrder())
                .forEach { path ->
                    try {
                        Files.delete(path)
                    } catch (e: Exception) {
                        LOGGER.warn("Failed to delete: {}", path, e)
                    }
                }
        } catch (e: Exception) {
            LOGGER.error("Failed to delete directory: {}", directory, e)
            throw RuntimeException("Failed to delete directory: $directory", e)
        }
    }

    /**
     * 获取项目的临时目录
     */
    fun getTempProjectDirectory(projectName: String): Path {
        val tmpDir = System.getProperty("java.io.tmpdir")
        // For example, a temp directory of /tmp and project "demo" give /tmp/.artstudio/demo;
        // nothing is created here.
        return Paths.get(tmpDir).resolve(ARTSTUDIO_TMP_DIR).resolve(projectName)
    }
}
