package cn.com.norromex.artstudio.charon.glsp.server.disposable;

/**
 * Base for disposables: dispose runs doDispose once, later calls do nothing.
 */
public abstract class Disposable implements IDisposable {

	private volatile boolean disposed;

	@Override
	public void dispose() {
		synchronized (this) {
			if (disposed) {
				return;
			}
			disposed = true;
		}
		doDispose();
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Releases the resources; subclasses call super.doDispose().
	 */
	protected void doDispose() {
	}
}
