package ph.com.calmebex.updater;

import android.os.Handler;
import android.os.Message;

import logging.Logger;

import java.util.ArrayList;

/**
 * A queue that runs {@link WorkerThread}s one at a time, in the order they were enqueued.
 */
public abstract class WorkerThreadQueue {
	/**
	 * This is sent to {@link #mHandler} when the current {@link #mCurrentWorkerThread} of
	 * this is finished running, and the queue should attempt to start the next item in the queue,
	 * which will be done through the method {@link #runFirst()}.
	 */
	public static final int MESSAGE_THREAD_DONE = 0;
	private WorkerThread mCurrentWorkerThread;
	private ArrayList<WorkerThread> mQueue = new ArrayList<WorkerThread>();
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			switch (m.what) {
				case MESSAGE_THREAD_DONE:
					onWorkerThreadFinish();
					break;
			}
		}
	};

	/**
	 * This is the method which will be called by {@link #mHandler} once the
	 * {@link #mCurrentWorkerThread} has finished its {@link WorkerThread#run()} method.
	 */
	final void onWorkerThreadFinish() {
		mQueue.remove(mCurrentWorkerThread);
		runFirst();
		Logger.logVerbose("onWorkerThreadFinish size:" + mQueue.size() + " " + this);
	}

	/**
	 * Runs the first item of the {@link #mQueue}.
	 */
	private void runFirst() {
		if (mQueue.size() > 0) {
			mCurrentWorkerThread = mQueue.get(0);
			if (!mCurrentWorkerThread.isStarted()) {
				mCurrentWorkerThread.setQueueHandler(mHandler);
				mCurrentWorkerThread.start();
			}
		}
	}

	public boolean dequeue(WorkerThread downloadThread) {
		boolean successful = false;
		int index = mQueue.indexOf(downloadThread);
		// only dequeue if exists and not currently being executed
		if (index != -1 && index != 0) {
			successful = mQueue.remove(downloadThread);
		}
		Logger.logVerbose("dequeue size:" + mQueue.size() + " " + this);
		return successful;
	}

	public boolean enqueue(WorkerThread downloadThread) {
		boolean successful = false;
		if (!mQueue.contains(downloadThread)) {
			successful = mQueue.add(downloadThread);
		}
		runFirst();
		Logger.logVerbose("enqueue size:" + mQueue.size() + " " + this);
		return successful;
	}


}
