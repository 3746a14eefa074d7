/*
 * Runs VersionControlService through one local repository in a temp directory. The run goes
 * through status, two commits, history, checking out an older commit, discarding edits there, and
 * returning to the newest commit. Each step relies on the state left by the one before.
 */
package cn.com.norromex.artstudio.charon.server.service

import java.nio.file.Files
import java.nio.file.Path
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class VersionControlServiceTest {

    @Test
    fun commitHistoryCheckoutAndRevert(@TempDir project: Path) {
        // Empty credentials are passed, and every call in this test is local.
        val vcs = VersionControlService(UsernamePasswordCredentialsProvider("", ""))
        val dir = project.toString()
        val model = project.resolve("model.sysml")
        Files.writeString(model, "v1")
        // Before the first commit the repository has the new file as untracked, so commit must
        // create the repository if none exists.
        assertEquals(listOf("model.sysml"), vcs.getGitStatus(dir).untrackedFiles)
        vcs.commit(dir, "first", "me", "me@example.com")
        Thread.sleep(1100) // history orders by commit time, in seconds
        Files.writeString(model, "v2")
        assertEquals(listOf("model.sysml"), vcs.getGitStatus(dir).modifiedFiles)
        // A null email is accepted.
        vcs.commit(dir, "second", "me", null)
        // With nothing changed since "second", committing throws rather than creating an empty
        // commit.
        assertThrows(IllegalStateException::class.java) { vcs.commit(dir, "empty", "me", null) }

        val history = vcs.getCommitHistory(dir, 100)
        // History lists the newest first.
        assertEquals(listOf("second", "first"), history.commits.map { it.message })
        vcs.checkoutCommit(dir, history.commits[1].commitId)
        assertEquals("v1", Files.readString(model))
        // After the checkout, history reports the older commit as the current one.
        assertEquals(history.commits[1].commitId, vcs.getCommitHistory(dir, 100).currentCommit.commitId)
        Files.writeString(model, "edited")
        // Committing while on the older commit throws, even though the file has changed.
        assertThrows(IllegalStateException::class.java) { vcs.commit(dir, "stale", "me", null) }
        // This discards the edit and leaves the working tree on the older commit, back to "v1".
        vcs.revertChangesAndStayOnCommit(dir)
        assertEquals("v1", Files.readString(model))
        vcs.checkoutCommit(dir, history.commits[0].commitId)
        // Checking out the newest commit puts the repository back on the master branch, with
        // nothing left uncommitted.
        assertEquals("master", vcs.getGitStatus(dir).currentBranch)
        assertTrue(vcs.getGitStatus(dir).isClean)
    }
}
