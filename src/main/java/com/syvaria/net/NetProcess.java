/*
 * Runs one network request, chosen by mNetType, against the shared mDataSet on an AsyncTask, and
 * reports to a NetTaskCallBack on the UI thread. The data set and the callback are read when the
 * task runs, so they must be set before startNetProcess. Each start makes a new task, and
 * netProCancel cancels only the latest one. mIsBusy on the data set is true from the start of the
 * background work until onPostExecute.
 */
package com.syvaria.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class NetProcess {
	private NetAsyncTask mNetTask;
	private NetTaskCallBack mCallBack;
	/**
	 * The default type when the one-argument constructor is used.
	 */
	private int mNetType = NetConstant.NET_TYPE_HTTP_POST;
	private NetDataSet mDataSet = null;
	private Context mCxt;

	public NetProcess(Context aCxt) {
		mCxt = aCxt;
	}

	public NetProcess(Context aCxt, int aNetType) {
		mCxt = aCxt;
		mNetType = aNetType;
	}

	public void setOnNetCallBack(NetTaskCallBack nCallback) {
		this.mCallBack = nCallback;
	}

	public void netProCancel() {
		if (mNetTask != null) {
			mNetTask.cancel(true);
		}
	}

	public int getNetType() {
		return mNetType;
	}

	public void setNetType(int netType) {
		this.mNetType = netType;
	}

	public NetDataSet getDataSet() {
		return mDataSet;
	}

	public void setDataSet(NetDataSet aDataSet) {
		mDataSet = aDataSet;
	}

	public void startNetProcess() {
		mNetTask = new NetAsyncTask();
		mNetTask.execute();
	}

	class NetAsyncTask extends AsyncTask<Object, Object, NetDataSet> {

		@Override
		protected void onPreExecute() {
			if (mCallBack != null) {
				mCallBack.onPreUpdateUI();
			}
		}

		@Override
		protected NetDataSet doInBackground(Object... params) {

			// Without a data set nothing is sent, and the callback receives null.
			if (mDataSet != null) {

				mDataSet.mIsBusy = true;
				try {
					switch (NetProcess.this.mNetType) {
						case NetConstant.NET_TYPE_HTTP_POST : {
							HttpEngine.sendHttpPost(mDataSet);
							break;
						}
						case NetConstant.NET_TYPE_HTTP_GET : {
							HttpEngine.sendHttpGet(mDataSet);
							break;
						}

						case NetConstant.NET_TYPE_DOWNFILE_HTTP_GET : {
							// Passes this task along, the type that SendHttpGet in
							// NetDownFileAsyncTask uses to check cancellation and publish
							// progress.
							HttpEngine.downFileHttpGet(true, "", null, true, this);
						}
					}

				} catch (Exception e) {
                         // Any exception becomes a readable message looked up from mNetCode, and
                         // the data set is still returned to onPostExecute.
                         if(mDataSet!=null)
					mDataSet.mErrorStr= NetCode.getNetInfo(mDataSet.mNetCode, mCxt);
				}
				return mDataSet;
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(NetDataSet result) {

			if (result != null) {
				result.mIsBusy = false;
			}
			if (isCancelled()) {
				Log.i("syvaria_net_log", "netAsyncTask is cancel,onPostExecute out");
				return;
			} else {
				if (mCallBack != null) {
					mCallBack.onPostExecute(result);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Object... progress) {
			if (mCallBack != null) {
				// The progress values are not passed on; the callback gets an empty string for
				// each update.
				mCallBack.onUpdateUI("");
			}
			return;
		}

		/**
		 * Exposes the protected publishProgress so code outside the task can post progress to the
		 * UI thread.
		 */
		public void outPublishPropress(Object... progress) {
			this.publishProgress(progress);
		}

	}

}
