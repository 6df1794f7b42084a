package ph.com.calmebex.updater;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * This class is used with {@link WorkerThreadQueue} such that they should be in the same package.
 * <p />
 * The main consideration of this class is the {@link #setQueueHandler(Handler)} method, which
 * is used to set the queue it will be fed to when the {@link WorkerThreadQueue} starts it. It
 * should then store the handler so that it could be used to to communicate with the {@link WorkerThreadQueue#mHandler}
 * when its {@link #run()} method is finished.
 * <p />
 * It could also send messages to its client (which in here is the class that created it), through
 * the client handler which you could set through the constructor {@link #WorkerThread(android.os.Handler)}
 * or {@link #WorkerThread(android.os.Handler , android.content.Context)}.
 */
public abstract class WorkerThread extends Thread {
	private SoftReference<Context> mContext;
	private SoftReference<Handler> mClientHandler;
	private Handler mQueueHandler;
	private boolean mIsStarted = false;

	public WorkerThread(){}

	public WorkerThread(Handler clientHandler) {
		mClientHandler = new SoftReference<Handler>(clientHandler);
	}

	public WorkerThread(Handler clientHandler, Context context) {
		mClientHandler = new SoftReference<Handler>(clientHandler);
		mContext = new SoftReference<Context>(context);
	}

	/**
	 * Does the work of the thread.
	 */
	public abstract void doWork();

	/**
	 *
	 * @return the {@link Handler} of the client of this thread (e.g. the class that created this).
	 */
	public Handler getClientHandler() {
		return mClientHandler != null ? mClientHandler.get() : null;
	}

	/**
	 *
	 * @return the current {@link Context} of the class that called to create this thread.
	 */
	public Context getContext() {
		return mContext != null ? mContext.get() : null;
	}

	/**
	 *
	 * @return true if the thread has already started. Note that isAlive will return true as well as
	 * long as the thread hasn't finished running. So if both are true, isAlive and isStarted, then
	 * the thread is running. If isStarted is true, and isAlive is false, then the thread
	 * have already started and then finished. If both are false, the thread has not been started yet.
	 */
	public boolean isStarted() {
		return mIsStarted;
	}


	@Override
	public void run() {
		doWork();
		mQueueHandler.sendEmptyMessage(0);
	}

	/**
	 * Sends a message to this thread's client, e.g. the class that called to create it.
	 *
	 * @return true if the message was handed to the client's handler
	 */
	public boolean sendClientMessage(Message message) {
		boolean successful = false;
		Handler clientHandler = getClientHandler();
		if (clientHandler != null) {
			successful = clientHandler.sendMessage(message);
		}

		return successful;
	}

	/**
	 * Sets the queue to be used for this thread. This method should only be called internally, which
	 * is done by the {@link WorkerThreadQueue} right before it starts this thread.
	 */
	public void setQueueHandler(Handler queueHandler) {
		mQueueHandler = queueHandler;
	}

	/**
	 * Starts this thread. Calling this automatically sets the {@link #isStarted()} to true.
	 */
	@Override
	public synchronized void start() {
		mIsStarted = true;
		super.start();
	}
}
