/*
 * Wraps JGit for project directories. It covers setup (init, clone, delete), local work (commit,
 * checkout, status, hard reset, log) and remote sync (push, pull). Path-based methods go through
 * openRepo, which initializes a repository the first time an existing directory is touched. Each
 * public method opens and closes its own Git handle, and helpers such as getAllHistory and
 * getGitStatus reopen the repository even when called inside another open handle. The commit and
 * checkout flows compare the first commit of an all-ref log with the commit HEAD reaches, to
 * decide what happens.
 */
package cn.com.norromex.artstudio.charon.server.service;

import cn.com.norromex.artstudio.charon.server.dto.CommitDTO;
import cn.com.norromex.artstudio.charon.server.dto.CommitHistoryResponse;
import cn.com.norromex.artstudio.charon.server.dto.StatusDTO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.LogCommand;
import org.eclipse.jgit.api.ResetCommand;
import org.eclipse.jgit.api.Status;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.util.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class VersionControlService {
    private static final Logger logger = LoggerFactory.getLogger(VersionControlService.class);
    /**
     * Used only by clone, push and pull, which talk to remotes.
     */
    private final CredentialsProvider credentials;

    public VersionControlService(CredentialsProvider credentials) {
        this.credentials = credentials;
    }

    public static void deleteRepository(File repoDir) throws IOException {
        FileUtils.delete(repoDir, FileUtils.RECURSIVE);
    }

    /**
     * Checks only for a ".git" entry inside the directory. Null or non-directory input returns
     * false.
     */
    public boolean isGitRepository(File repoDir) {
        return repoDir != null
                && repoDir.isDirectory()
                && new File(repoDir, ".git").exists();
    }

    /**
     * Fixes the initial branch to "master", the name checkoutCommit switches back to.
     */
    public void initRepository(File repoDir) throws GitAPIException {
        Git.init()
                .setDirectory(repoDir)
                .setInitialBranch("master")
                .call();
    }


    /**
     * Clone a remote Git repository to a local directory
     * 
     * @param remoteUrl The URL of the remote repository
     * @param localDir The local directory to clone into
     * @throws GitAPIException If a JGit error occurs
     */
    public void cloneRepository(String remoteUrl, File localDir, String branch) throws GitAPIException {
        
        Git git = Git.cloneRepository()
            .setURI(remoteUrl)
            .setDirectory(localDir)
            .setBranch(branch)
            .setCredentialsProvider(credentials)
            .call();
        
            
        git.close();
        
        logger.info("Cloned repository to: " + localDir.getAbsolutePath());
    }

    /**
     * Requires the directory to exist, then initializes a repository there if none is present.
     * Callers get a directory that is already a repository.
     */
    public File initRepo(String projectDir) throws GitAPIException {
        File repoDir = Optional.ofNullable(Paths.get(projectDir))
            .map(Path::toFile)
            .orElse(null);

        if (!repoDir.exists()) {
            throw new IllegalArgumentException("Project not existed: " + repoDir);
        }

        if (!isGitRepository(repoDir)) {
            logger.info("Initializing new Git repository...");
            initRepository(repoDir);
        }

        return repoDir;
    }

    public Git openRepo(String repoDirPath) throws IOException, GitAPIException {
        return Git.open(initRepo(repoDirPath));
    }

    /**
     * Commit changes with a message
     * 
     * @param message The commit message
     * @throws GitAPIException If a JGit error occurs
     */
    public void commit(String repoDirPath, String message, String author, String email) throws GitAPIException, IOException {
        try (Git git = openRepo(repoDirPath)) {
        
        // headCommit is the first entry of a log over all refs, and checkedCommit is the first
        // entry reachable from HEAD. They differ when HEAD sits on an older commit after
        // checkoutCommit. Example: master at c3 and HEAD at c1 gives c3 versus c1, so the commit
        // is refused. With no commits yet, both are null and the check is skipped.
        RevCommit headCommit = getFirstCommit(getAllHistory(repoDirPath, 1));
        RevCommit checkedCommit = getFirstCommit(getHistory(repoDirPath, 1));
        
        if (headCommit != null && checkedCommit != null && !headCommit.getId().equals(checkedCommit.getId())) {
            throw new IllegalStateException(
                "Commit rejected: Current branch head (" + headCommit.getName() + 
                ") does not match working directory base (" + checkedCommit.getName() + ").\n"
            );
        }

        // A clean tree is rejected so no empty commit is created. Untracked files make the tree
        // not clean, and they are staged below.
        StatusDTO status = getGitStatus(repoDirPath);
        if (status.isClean()) {
            throw new IllegalStateException("No changes to commit. The working directory is clean.");
        }

        // A plain add of "." stages new and changed files. Deleted files stay in the index because
        // setUpdate is not used.
        git.add().addFilepattern(".").call();
        git.commit()
            .setMessage(message)
            .setAuthor(author, email != null ? email : "") 
            .call();
        
        logger.info("Committed changes: " + message);
        }
    }

    public void checkoutCommit(String repoDirPath, String commitHash) throws GitAPIException, IOException {
        try (Git git = openRepo(repoDirPath)) {
        // resolve accepts full or abbreviated hashes as well as other revision strings.
        RevCommit targetCommit = git.getRepository().parseCommit(git.getRepository().resolve(commitHash));
        RevCommit headCommit = getFirstCommit(getAllHistory(repoDirPath, 1));        
        // Targeting the commit that heads the all-ref log switches back to the master branch
        // instead of detaching HEAD. Any other target detaches HEAD at that commit. Example: with
        // c3 first in the log, target c3 gives master, while target c1 gives a detached HEAD.
        if (headCommit != null && targetCommit != null && headCommit.getId().equals(targetCommit.getId())) {
            git.checkout().setName("master").call();
            logger.info("Checked out to branch: master (detached HEAD resolved)");
        } else {
            git.checkout().setName(commitHash).call();
            logger.info("Checked out to commit: " + commitHash);
        }
        }
    }

     /**
     * Lấy lịch sử toàn bộ nhánh và trạng thái HEAD thực sự
     */
    public CommitHistoryResponse getCommitHistory(String projectDir, int maxCount) throws GitAPIException, IOException {
        List<RevCommit> commits = getAllHistory(projectDir, maxCount);
        RevCommit currentCommit = getCurrentCommit(projectDir);

        List<CommitDTO> commitDTOs = convertToDTOList(commits);
        CommitDTO currentCommitDTO = convertToDTO(currentCommit);
        logger.debug("Get commit history: " + new CommitHistoryResponse(commitDTOs, currentCommitDTO));
        return new CommitHistoryResponse(commitDTOs, currentCommitDTO);
    }

    public StatusDTO getGitStatus(String repoDirPath) throws GitAPIException, IOException {
        try (Git git = openRepo(repoDirPath)) {
        // Only modified and untracked paths are copied into the DTO. Other categories, such as
        // added or missing files, still affect isClean.
        Status status = git.status().call(); 
        // When HEAD is detached, getBranch returns the commit ID rather than a branch name.
        String branch = git.getRepository().getBranch();
        
        return new StatusDTO(
            branch, 
            status.isClean(), 
            status.getModified().stream().collect(Collectors.toList()), 
            status.getUntracked().stream().collect(Collectors.toList())
        );
        }
    }

    public void revertChangesAndStayOnCommit(String repoDirPath) throws GitAPIException, IOException {
        // With no target ref set, the reset goes to HEAD itself. Index and tracked-file changes
        // are discarded, while untracked files remain.
        try (Git git = openRepo(repoDirPath)) {

        // Reset the working directory and index to the current commit
        git.reset()
                .setMode(ResetCommand.ResetType.HARD)
                .call();

        logger.info("Reverted all changes and still on current commit (detached HEAD).");
        }
    }

    /**
     * Lấy toàn bộ lịch sử commit tính từ mọi nhánh
     */
    public List<RevCommit> getAllHistory(String repoDirPath, int maxCount) throws GitAPIException, IOException {
        return executeLogCommand(repoDirPath, true, maxCount);
    }

    /**
     * Lấy toàn bộ lịch sử commit tính từ mọi nhánh
     */
    public List<RevCommit> getAllHistory(String repoDirPath) throws GitAPIException, IOException {
        return executeLogCommand(repoDirPath, true, null);
    }
    
    /**
     * Uses the HEAD-only log, so the result is the commit HEAD points at, or null for an empty
     * repository.
     */
    public RevCommit getCurrentCommit(String repoDirPath) throws GitAPIException, IOException {
        return getFirstCommit(executeLogCommand(repoDirPath, false, 1));
    }

    /**
     * Lấy lịch sử commit chỉ của nhánh hiện tại
     */
    public List<RevCommit> getHistory(String repoDirPath, int maxCount) throws GitAPIException, IOException {
        return executeLogCommand(repoDirPath, false, maxCount);
    }

    /**
     * Lấy lịch sử commit chỉ của nhánh hiện tại
     */
    public List<RevCommit> getHistory(String repoDirPath) throws GitAPIException, IOException {
        return executeLogCommand(repoDirPath, false, null);
    }

    /**
     * Push changes to a remote repository
     * 
     * @param remote The name of the remote
     * @throws GitAPIException If a JGit error occurs
     */
    public void push(File repoDir, String remote, String branch) throws GitAPIException, IOException {
        // Opens the directory directly, without openRepo's initialization. Force is set, so the
        // remote branch is overwritten even when the push is not a fast-forward.
        try (Git git = Git.open(repoDir)) {
        git.push()
            .setRemote(remote)
            .setCredentialsProvider(credentials)
            .setForce(true)
            .add(branch)
            .call();
        logger.info("Pushed to " + remote + "/" + branch);
        }
    }

    /**
     * Pull latest changes from a remote repository
     * 
     * @throws GitAPIException If a JGit error occurs
     */
    public void pull(File repoDir, String branch) throws GitAPIException, IOException {
        try (Git git = Git.open(repoDir)) {
        // Fetches the named branch and merges it into whatever is currently checked out.
        git.pull()
            .setRemoteBranchName(branch)
            .setCredentialsProvider(credentials)
            .call();
        logger.info("Pulled latest from " + branch);
        }
    }

    /**
     * Returns null for a null or empty list, which callers treat as "no commit".
     */
    private RevCommit getFirstCommit(List<RevCommit> commits) {
        if (commits != null && !commits.isEmpty()) {
            return commits.get(0);
        }
        return null;
    }

    private List<CommitDTO> convertToDTOList(List<RevCommit> commits) {
        return commits.stream().map(this::convertToDTO).collect(Collectors.toList());
    }

    /**
     * Hàm dùng chung để xử lý truy vấn Log
     * @param all Nếu là true: Lấy từ mọi nhánh. Nếu false: Chỉ lấy nhánh hiện tại.
     */
    private List<RevCommit> executeLogCommand(String repoDirPath, boolean all, Integer maxCount) throws GitAPIException, IOException {
        try (Git git = openRepo(repoDirPath)) {
        
        // A repository without commits has no HEAD to start a log from, so an empty list is
        // returned up front.
        if (isRepositoryEmpty(git)) {
            return Collections.emptyList();
        }

        LogCommand logCommand = git.log();
        if (all) {
            logCommand.all(); // Lấy toàn bộ mọi nhánh
        }
        
        if (maxCount != null) {
            logCommand.setMaxCount(maxCount);
        }

        return StreamSupport.stream(logCommand.call().spliterator(), false)
                .collect(Collectors.toList());
        }
    }

    /**
     * Any failure while resolving HEAD counts as an empty repository, so history calls return an
     * empty list instead of an error.
     */
    private boolean isRepositoryEmpty(Git git) {
        try {
            return git.getRepository().resolve(Constants.HEAD) == null;
        } catch (Exception e) {
            return true;
        }
    }

    private CommitDTO convertToDTO(RevCommit commit) {
        if(commit == null) return null;
        CommitDTO dto = new CommitDTO();
        dto.setCommitId(commit.getId().getName());
        // Keeps the first seven hex digits of the 40-digit ID.
        dto.setShortId(commit.getId().abbreviate(7).name());
        dto.setMessage(commit.getFullMessage());
        dto.setAuthor(commit.getAuthorIdent().getName());
        dto.setEmail(commit.getAuthorIdent().getEmailAddress());
        // getCommitTime is in seconds. Multiplying by 1000L widens to long before multiplying, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow.
        dto.setDate(new Date(commit.getCommitTime() * 1000L));
        return dto;
    }
}
