package ph.com.calmebex.updater;

/**
 * The one queue that runs the {@link DownloadWorkerThread}s, one download at a time.
 */
public class DownloadWorkerThreadQueue extends WorkerThreadQueue {
	private static DownloadWorkerThreadQueue sInstance;

	public static synchronized DownloadWorkerThreadQueue getInstance() {
		if (sInstance == null) {
			sInstance = new DownloadWorkerThreadQueue();
		}
		return sInstance;
	}
}
