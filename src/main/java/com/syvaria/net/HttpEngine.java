/*
 * Performs blocking HTTP transfers described by a NetDataSet: it posts bytes and collects the
 * response, runs a GET, or downloads a URL into a file with resume and progress reporting. Post
 * and GET results go back through the data set itself, with mBackData holding the body and
 * mNetCode the outcome, and failures are also rethrown to the caller. The post path uses Apache
 * HttpClient through a fixed proxy when mIsWap is set, and otherwise HttpURLConnection with
 * headers from setHeader. The download instead returns NetConstant codes and never throws, polling
 * the task's cancel flag between steps.
 */
package com.syvaria.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpEngine {

	/**
	 * do post
	 */
	public static void sendHttpPost(NetDataSet aDataSet) throws NetException,
			IOException, Exception {
		// When mIsWap is set, the Apache path runs, and mNetCode becomes NET_OK only if that call
		// returns without throwing.
		if (aDataSet.mIsWap) {
			sendApacheHttpPost(aDataSet);
			aDataSet.mNetCode = NetCode.NET_OK;
		} else {
			HttpURLConnection connection = null;
			OutputStream nOut = null;
			InputStream nStream = null;
			try {
				URL url = new URL(aDataSet.getAddress());
				connection = (HttpURLConnection) url.openConnection();
				byte[] nContent = aDataSet.mPostData;
				connection.setDoOutput(true);
				connection.setConnectTimeout(NetConstant.NET_TIME_OUT);
				connection.setUseCaches(false);
				// Headers and the POST method are set before getOutputStream, because opening that
				// stream connects and request properties can no longer be changed afterwards.
				// Content-Length is 0 when mPostData is null.
				setHeader(connection, nContent != null ? nContent.length : 0,
						aDataSet.mSessionId);
				nOut = connection.getOutputStream();
				if (nContent != null)
					nOut.write(nContent);
				nOut.close();
				// Only a 2xx status reads the body. Any other status records NET_FAIL_EXCEPTION
				// and throws a NetException whose message is ':' plus the code, for example
				// ':404'.
				int resCode = connection.getResponseCode();
				if (resCode >= 200 && resCode < 300) {
					nStream = connection.getInputStream();
					ByteArrayOutputStream nBos = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					// Copies in 1024-byte chunks until read returns -1, so a response of any
					// length ends up in mBackData as one array.
					while (true) {
						int nReadLen = nStream.read(buffer);
						if (nReadLen == -1) {
							break;
						}
						nBos.write(buffer, 0, nReadLen);
					}
					aDataSet.mBackData = nBos.toByteArray();
					aDataSet.mNetCode = NetCode.NET_OK;
					nStream.close();
				} else {
					aDataSet.mNetCode = NetCode.NET_FAIL_EXCEPTION;
					throw new NetException(":" + String.valueOf(resCode));
				}
			} catch (NetException ne) {
				// A NetException is rethrown unchanged because mNetCode was already set before it
				// was thrown; IO and other exceptions record NET_FAIL_EXCEPTION first.
				throw ne;
			} catch (IOException ioex) {
				aDataSet.mNetCode = NetCode.NET_FAIL_EXCEPTION;
				throw ioex;
			} catch (Exception e) {
				aDataSet.mNetCode = NetCode.NET_FAIL_EXCEPTION;
				throw e;
			} finally {
				// Runs on success and on failure alike; an error from disconnect is ignored so it
				// cannot hide the original outcome.
				if (connection != null) {
					try {
						connection.disconnect();
					} catch (Exception e) {

					}
				}
			}
		}
	}

	public static void sendApacheHttpPost(NetDataSet aDataSet)
			throws NetException, IOException, Exception {
		DefaultHttpClient nHttpClient = new DefaultHttpClient();
		try {
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			nHttpClient.getParams()
					.setParameter("http.route.default-proxy", proxy);
			HttpConnectionParams.setConnectionTimeout(nHttpClient.getParams(),
					20000);
			HttpConnectionParams.setSoTimeout(nHttpClient.getParams(), 60000);
			HttpPost nPost = new HttpPost(aDataSet.getAddress());
			nPost.setEntity(new ByteArrayEntity(aDataSet.mPostData));
			nHttpClient.getParams().setParameter("http.socket.timeout",
					30 * 1000);
			nPost.addHeader("Cookie", "JCNID=" + aDataSet.mSessionId);
			HttpResponse response = nHttpClient.execute(nPost);
			HttpEntity resEntity = response.getEntity();
			// With an entity, mNetCode becomes NetDataSet.HTTP_RESULT_OK; without one, mBackData
			// and mNetCode keep their previous values.
			if (resEntity != null) {
				aDataSet.mBackData = EntityUtils.toByteArray(resEntity);
				aDataSet.mNetCode = NetDataSet.HTTP_RESULT_OK;
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so it must be caught first to
			// record NET_FAIL_EXCEPTION rather than NET_IO_EXCEPTION. Other exception types
			// propagate without setting mNetCode.
			Log.i(NetConstant.NET_LOG_TAG, e.getMessage());
			aDataSet.mNetCode = NetCode.NET_FAIL_EXCEPTION;
			throw e;
		} catch (IOException e) {
			aDataSet.mNetCode = NetCode.NET_IO_EXCEPTION;
			throw e;
		}

	}

	/**
	 * Sets no-cache headers, an application/xml content type, the given Content-Length, a JCNID
	 * cookie when a session id exists, and the POST method. Any exception is swallowed, so a
	 * header failure does not stop the request.
	 */
	private static void setHeader(HttpURLConnection conn, int len,
			String aSessionId) {
		try {
			conn.setRequestProperty("Cache-Control", "no-transform;no-cache");
			conn.setRequestProperty("Pragma", "no-cache");
			conn.setRequestProperty("Content-Type", "application/xml");
			conn.setRequestProperty("Content-Length", ""
					+ Integer.toString(len));
			if (aSessionId != null)
				conn.setRequestProperty("Cookie", "JCNID=" + aSessionId);
			conn.setRequestMethod("POST");
		} catch (Exception e) {
		}
	}

	/**
	 * httpGet
	 */
	public static void sendHttpGet(NetDataSet aDataSet) throws Exception {
		// Runs the GET on a fresh DefaultHttpClient. Only status 200 stores the body and NET_OK;
		// any other status returns normally with mBackData and mNetCode untouched.
		Log.i(NetConstant.NET_LOG_TAG,
				"http_get_request_" + aDataSet.getAddress());
		try {
			HttpGet httpRequest = new HttpGet(aDataSet.getAddress());
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				aDataSet.mBackData = EntityUtils.toByteArray(httpResponse
						.getEntity());
				aDataSet.mNetCode = NetCode.NET_OK;
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException is matched before its superclass IOException, so HTTP and IO
			// failures get distinct codes; every failure is logged and rethrown.
			aDataSet.mNetCode = NetCode.NET_HTTP_EXCEPTION;
			Log.i(NetConstant.NET_LOG_TAG, e.getMessage());
			throw e;
		} catch (IOException e) {
			aDataSet.mNetCode = NetCode.NET_IO_EXCEPTION;
			Log.i(NetConstant.NET_LOG_TAG, e.getMessage());
			throw e;
		} catch (Exception e) {
			aDataSet.mNetCode = NetCode.NET_FAIL_EXCEPTION;
			Log.i(NetConstant.NET_LOG_TAG, e.getMessage());
			throw e;
		}
	}

	/**
	 * Downloads aUrl into aFile and returns NET_TYPE_DOWNFILE_OK, NET_TYPE_DOWNFILE_FIAL or
	 * NET_AYSNCTASK_CANCELLED. It never throws, because any exception is mapped to the failure
	 * code.
	 */
	public static int downFileHttpGet(boolean aIsWap, String aUrl,
			File aFile, boolean aIsApp, NetProcess.NetAsyncTask aTask) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(aUrl);
			// With aIsWap, the request goes through the same fixed HTTP proxy as the Apache post
			// path.
			if (aIsWap) {
				Proxy proxy = new Proxy(Proxy.Type.HTTP,
						new InetSocketAddress("10.0.0.172", 80));
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else
				conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(NetConstant.NET_TIME_OUT);
			long nPercent = 0;
			// nPercent starts at the byte count already on disk; for example, a 3000-byte file
			// sends 'Range: bytes=3000-' so the server can return only the rest.
			if (aFile.exists()) {
				Log.i(NetConstant.NET_LOG_TAG,
						"fileExist Size=" + aFile.length());
				conn.setRequestProperty("Range", "bytes=" + aFile.length() + "-");
				nPercent = aFile.length();
			}
			String nPath = aFile.getAbsolutePath();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("accept", "*/*");
			// Checked before getResponseCode, which is where the request is actually sent.
			if (aTask.isCancelled()) {
				return NetConstant.NET_AYSNCTASK_CANCELLED;
			}
			int resCode = conn.getResponseCode();
			Log.i(NetConstant.NET_LOG_TAG, "DownFilesTask: resCode=" + resCode);
			long nFileSize = conn.getContentLength();
			// The status tests run from the highest range down, so each one sees only codes that
			// the earlier tests passed over.
			if (resCode > 500) {
				conn.disconnect();
				return NetConstant.NET_TYPE_DOWNFILE_FIAL;
			}
			if (resCode > 400) {
				String nValue = "";
				switch (resCode) {
				case 416:
					for (int i = 1; ; i++) {
						String nKey = conn.getHeaderFieldKey(i);
						if (nKey == null)
							break;
						nValue = nValue + conn.getHeaderField(nKey);
					}
					// The total size comes from Content-Range ("bytes */total"); an unparsable
					// value ends in the catch below.
					String nRange = conn.getHeaderField("Content-Range");
					long nTotal = -1;
					if (nRange != null && nRange.lastIndexOf('/') >= 0)
						nTotal = Long.parseLong(nRange.substring(nRange.lastIndexOf('/') + 1).trim());
					if (nTotal >= 0 && nPercent > nTotal) {
						aFile.delete();
						conn.disconnect();
						return NetConstant.NET_AYSNCTASK_CANCELLED;
					}
					if (nTotal >= 0 && nPercent == nTotal) {
						conn.disconnect();
						return NetConstant.NET_TYPE_DOWNFILE_OK;
					}
					break;
				}
				conn.disconnect();
				return NetConstant.NET_TYPE_DOWNFILE_FIAL;
			}
			if (resCode > 300) {
				conn.disconnect();
				return NetConstant.NET_TYPE_DOWNFILE_FIAL;
			}
			if (resCode >= 200) {
				if (aTask.isCancelled()) {
					conn.disconnect();
					return NetConstant.NET_TYPE_DOWNFILE_FIAL;
				}
				// aIsApp chooses append (true) or truncate (false); a full 200 body always
				// truncates.
				if (resCode != 206)
					nPercent = 0;
				FileOutputStream nOutFileStream = new FileOutputStream(nPath,
						aIsApp && resCode == 206);
				if (nOutFileStream == null) {
					return NetConstant.NET_TYPE_DOWNFILE_FIAL;
				}
				// Progress is published in whole-percent steps: k is the percentage of nFileSize
				// reached, and only the increase since nFront is sent. For example, with nFileSize
				// 20000 and 10240 bytes read, k = 51, so 50 is published and nFront becomes 51.
				byte[] data = new byte[10 * 1024];
				double n = 100.0;
				long nFront = 1;
				if (nPercent > 0) {
					int k = (int) ((double) nPercent / (double) nFileSize * n);
					if (k > nFront) {
						// publish the progress step since the last report
						aTask.outPublishPropress(new Object[] {
								" ", k - (int) nFront });
						nFront = k;
					}
				}
				InputStream in = conn.getInputStream();
				if (aTask.isCancelled()) {
					conn.disconnect();
					return NetConstant.NET_AYSNCTASK_CANCELLED;
				}

				Log.i(NetConstant.NET_LOG_TAG,
						"down_apk_nFileSize_" + String.valueOf(nFileSize));
				// The loop stops at end of stream or on cancellation. A chunk read after a cancel
				// is not written, and the check after the loop then returns the cancelled code.
				while (true) {
					int nLen = in.read(data);
					if (nLen < 0)
						break;
					if (aTask.isCancelled()) {
						break;
					}
					nPercent += nLen;
					int k = (int) ((double) nPercent / (double) nFileSize * n);
					if (k > nFront) {
						aTask.outPublishPropress(new Object[] {
								" ", k - (int) nFront });
						nFront = k;
					}

					nOutFileStream.write(data, 0, nLen);
				}
				// The partial file stays on disk after a cancel, so a later call finds it and
				// resumes from its length through the Range header.
				if (aTask.isCancelled()) {
					nOutFileStream.close();
					conn.disconnect();
					return NetConstant.NET_AYSNCTASK_CANCELLED;
				}
				nOutFileStream.close();
			}
			conn.disconnect();
			Log.i(NetConstant.NET_LOG_TAG, "down_file_ok");
			return NetConstant.NET_TYPE_DOWNFILE_OK;
		} catch (Exception e) {
			// Exceptions include a malformed URL and an unparsable Content-Range total; all are
			// logged and reported as a failed download.
			Log.i(NetConstant.NET_LOG_TAG, "down_file_" + e.getMessage());
			if (conn != null) {
				conn.disconnect();
			}
			return NetConstant.NET_TYPE_DOWNFILE_FIAL;
		}
	}
}
