package cn.com.norromex.artstudio.charon.glsp.server.features.sourcemodelwatcher;

/**
 * Watches the source model files for changes made outside the server; paused while the server
 * writes them itself.
 */
public interface SourceModelWatcher {

	void startWatching();

	void stopWatching();

	void pauseWatching();

	void continueWatching();
}
