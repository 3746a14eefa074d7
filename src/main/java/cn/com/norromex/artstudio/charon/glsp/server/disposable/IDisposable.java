package cn.com.norromex.artstudio.charon.glsp.server.disposable;

/**
 * An object that holds resources which must be released once it is no longer used.
 */
public interface IDisposable {

	void dispose();

	default boolean isDisposed() {
		return false;
	}
}
