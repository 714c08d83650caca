/*
 * Starts or resumes an HTTP file download and reports progress through a NetProcess.NetAsyncTask.
 * When the target file already exists, SendHttpGet sends bytes=<local length>-. It then uses the
 * status code and the expected size to decide whether the file is complete, too large or still
 * needs bytes, and streams the body onto the file. It polls the passed task's isCancelled between
 * steps and inside the copy loop, and publishes progress as whole-percent steps through that task.
 * The class's own AsyncTask callbacks only forward to mCallBack when one is set.
 */
package com.syvaria.net;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class NetDownFileAsyncTask extends AsyncTask<Object, Object, String> {
	private NetTaskCallBack mCallBack;

	@Override
	protected String doInBackground(Object... params) {
		return null;

	}

	@Override
	protected void onPreExecute() {
		if (mCallBack != null) {
			mCallBack.onPreUpdateUI();
		}
	}

	@Override
	protected void onProgressUpdate(Object... Progress) {
		if (mCallBack != null) {
			mCallBack.onUpdateUI(null);
		}
	}

	@Override
	protected void onPostExecute(String Result) {

	}

	/**
	 * Returns 0 when the download finishes or when the file is already complete. Returns 10000
	 * when cancelled or when the local file is larger than aFileSize. Returns -1 on other errors,
	 * codes above 500 included. A null aFileSize throws at the size check and gives -1.
	 */
	public int SendHttpGet(boolean aIsWap, String aUrl, String aFileName, Long aFileSize, String aPath, boolean aIsApp,
			NetProcess.NetAsyncTask aTask) {

		HttpURLConnection conn = null;

		try {
			URL url = new URL(aUrl);
			System.currentTimeMillis();
			if (aIsWap) {
				// 中国移动wap
				Proxy nProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
				conn = (HttpURLConnection) url.openConnection(nProxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setDoInput(true);
			conn.setConnectTimeout(NetConstant.NET_TIME_OUT);
			File file = new File(aPath);

			long nPercent = 0;
			if (file.exists()) {
				Log.i("syvaria_net_log", "fileExist Size=" + file.length());
				// Asks only for the bytes after those already on disk; nPercent starts at the
				// local length so progress counts them.
				conn.setRequestProperty("Range", "bytes=" + file.length() + "-");
				nPercent = file.length();
			}

			String absolutePath = file.getAbsolutePath();

			conn.setRequestMethod("GET");
			conn.setRequestProperty("accept", "*/*");
			int resCode;
			// Checked before getResponseCode, which is the step that actually sends the request.
			if (aTask.isCancelled()) {
				return NetConstant.NET_AYSNCTASK_CANCELLED;
			} else {
				resCode = conn.getResponseCode();
			}

			Log.i("syvaria_net_log", "DownFileAsyncTask: resCode=" + resCode);

			Log.i("syvaria_net_log", "DownFilesTask fileSize=" + file.length() + ", apkSize=" + aFileSize);

			// 先判断本地文件是否已下载完整
			if (file.length() == aFileSize) {
				conn.disconnect();
				return 0;
			} else if (resCode > 500) {
				conn.disconnect();
				return -1;
			} else if (resCode > 400) {
				boolean isend = true;
				String key = "";
				// 416 means the requested range starts past the end of the server's file; the
				// local size then decides the result.
				if (resCode == 416) {
					// Range错误
					int i = 1;
					while (isend) {
						key = conn.getHeaderFieldKey(i);
						if (key == null) {
							break;
						}

						String field = conn.getHeaderField(key);
						key += field;
						i++;
					}
					if (nPercent > aFileSize) {// 本地文件比目标大，删除
						file.delete();
						conn.disconnect();
						return NetConstant.NET_AYSNCTASK_CANCELLED;

					} else if (nPercent == aFileSize) {
						conn.disconnect();
						return 0;
					}
				}

				conn.disconnect();
				return -1;
			} else if (resCode > 300) {
				conn.disconnect();
				return -1;
			} else if (resCode >= 200) {// 写入指定路径
				if (aTask.isCancelled()) {
					conn.disconnect();
					return NetConstant.NET_AYSNCTASK_CANCELLED;
				}
				// With aIsApp true the partial file is appended to, unless the server sent the full
				// body (200); otherwise it is overwritten.
				FileOutputStream nOutFileStream = new FileOutputStream(absolutePath, aIsApp && resCode != HttpURLConnection.HTTP_OK);
				// A 200 carries the whole file, so progress restarts from zero.
				if (resCode == HttpURLConnection.HTTP_OK)
					nPercent = 0;
				if (nOutFileStream == null) {
					return -100;
				}

				byte[] data = new byte[10240];
				int nLen = 0;

				// For a 206 this is the length of the remaining part; it is -1 when the server
				// sends no length, which makes every percent negative, so no step is published.
				long nFileSize = conn.getContentLength();
				// Progress is sent as the increase since the last whole percent, so listeners must
				// add up the steps. Example: 500 bytes done of 1000 gives 50 percent, a step of 49
				// from the starting 1, and lastPercent becomes 50.
				int lastPercent = 1;
				if (nPercent > 0) {
					int tmpPercent = (int) (((double) nPercent / nFileSize) * 100);
					if (tmpPercent > lastPercent) {
						int step = tmpPercent - lastPercent;
						lastPercent = tmpPercent;
						// This first step calls onProgressUpdate directly, while the loop below
						// goes through publishProgress.
						aTask.onProgressUpdate(" ", step);
					}
				}

				InputStream in = conn.getInputStream();
				if (aTask.isCancelled()) {
					conn.disconnect();
					return NetConstant.NET_AYSNCTASK_CANCELLED;
				}
				Log.i("syvaria_net_log", "down_apk_nFileSize_" + String.valueOf(nFileSize));

				// Cancellation is checked after each read, so at most one extra chunk is read
				// after a cancel.
				while ((nLen = in.read(data)) >= 0 && !aTask.isCancelled()) {
					nPercent += nLen;
					int tmpPercent = (int) (((double) nPercent / nFileSize) * 100);
					if (tmpPercent > lastPercent) {
						int step = tmpPercent - lastPercent;
						lastPercent = tmpPercent;
						aTask.outPublishPropress(" ", step);
					}
					nOutFileStream.write(data, 0, nLen);
				}
				// On cancel the partial file is closed and stays on disk, so a later call sends a
				// Range request starting from its length.
				if (aTask.isCancelled()) {
					nOutFileStream.close();
					conn.disconnect();
					return NetConstant.NET_AYSNCTASK_CANCELLED;
				} else {
					nOutFileStream.close();
				}
			}
			conn.disconnect();
			Log.i("syvaria_net_log", "down_apk_ok");
		} catch (Exception e) {
			Log.i("syvaria_net_log", "down_apk_" + e.getMessage());
			if (conn != null) {
				conn.disconnect();
			}
			return -1;
		}
		// Also reached for codes below 200, which write nothing.
		return 0;
	}

}
