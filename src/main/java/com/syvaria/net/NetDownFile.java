/*
 * Downloads files in two ways: download queues a request with the system DownloadManager, while
 * sendHttpGet fetches a URL itself with a blocking HttpURLConnection and writes the body to a
 * file. Before download, one of the init overloads must supply the DownloadManager service and the
 * Activity, and the URL must come from the five-argument init or setUrl, or download throws.
 * download keeps the queue id it gets back, so stop can remove that same request later. The
 * If-Modified-Since value comes from mHttpHeadModified for the queued path and from a caller-owned
 * StringBuilder for sendHttpGet.
 */
package com.syvaria.net;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;

@SuppressLint("NewApi")
/*
this class use android download service
*/
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class NetDownFile {
	private DownloadManager downloadManager;
	/**
	 * Id returned by DownloadManager.enqueue for the latest download call; it stays 0 until then.
	 */
	private long mReference = 0;

	private String mUrl = null;
	private String mPath = null;
	private long mFileSize = 0;
	private Activity mAct = null;

	private String mFileName = null;
	private String mTitle = "卓博人才网-下载";
	private boolean mIsShowNtf = true;
	private boolean mIsApk = true;
	private String mHttpHeadModified = null;

	public void init(Activity aAct) {
          downloadManager = (DownloadManager) aAct.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
		mAct = aAct;
	}

	public void init(Activity aAct, String aUrl, String aPath, String aFileName, long aSize) {
		init(aAct);
		mFileSize = aSize;
		mPath = aPath;
		mUrl = aUrl;
		mFileName = aFileName;
	}

	public void stop() {
           downloadManager.remove(mReference);
	}

	public void download(Activity aAct) throws Exception {
		if (mAct == null || downloadManager == null || mUrl == null) {
			throw new Exception("not init ");
		}
                // Only the path segments are encoded (see encodeGB); the MIME lookup below still
                // uses the raw URL.
                Uri resource = Uri.parse(encodeGB(mUrl));
		DownloadManager.Request request = new DownloadManager.Request(resource);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false); //default = true

		// The header is sent only when setHttpHeadModified gave a value, which makes the queued
		// request conditional.
		if (mHttpHeadModified != null)
			request.addRequestHeader("If-Modified-Since", mHttpHeadModified);

		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mUrl));
		request.setMimeType(mimeString);

		// Any existing file at the target path is removed first, so the queued download does not
		// meet an old copy at its destination.
		File nFile = new File(mPath + "/" + mFileName);
		if (nFile.exists()) {
			nFile.delete();
		}

                request.setDestinationUri(Uri.fromFile(nFile));

		Log.i("syvaria_net_log", mPath);
		
		request.setTitle(mTitle);
		mReference = downloadManager.enqueue(request);
		SharedPreferences nPrefs = PreferenceManager.getDefaultSharedPreferences(mAct);
		// Records in the default shared preferences, keyed by the raw URL, whether this download
		// was flagged as an APK; commit writes synchronously before download returns.
		nPrefs.edit().putBoolean(mUrl, mIsApk).commit();

	}

	public String encodeGB(String string) {
		String[] split = string.split("/");
		for (int i = 1; i < split.length; i++) {
			try {
				// "http:", "" and host:port stay as they are: only the path is encoded
				if (i > 2) split[i] = URLEncoder.encode(split[i], "GB2312");
			} catch (UnsupportedEncodingException e) {
				// An unsupported charset leaves that segment unencoded, and the loop goes on.
				e.printStackTrace();
			}
			split[0] = split[0] + "/" + split[i];
		}
		split[0] = split[0].replaceAll("\\+", "%20");
		return split[0];
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String Url) {
		this.mUrl = Url;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String Title) {
		this.mTitle = Title;
	}

	public boolean isIsApk() {
		return mIsApk;
	}

	public void setIsApk(boolean isApk) {
		this.mIsApk = isApk;
	}

	public boolean isIsShowNtf() {
		return mIsShowNtf;
	}

	public void setIsShowNtf(boolean isShowNtf) {
		this.mIsShowNtf = isShowNtf;
	}

	public String getHttpHeadModified() {
		return mHttpHeadModified;
	}

	public void setHttpHeadModified(String httpHeadModified) {
		this.mHttpHeadModified = httpHeadModified;
	}

	/**
	 * When false, sendHttpGet never sends If-Modified-Since, even with a non-empty aLastModified.
	 */
	private boolean isLastModified = true;

	/**
	 * Returns true for a 2xx response after writing the body to aPath/aFileName, and also for 304,
	 * where the file is left as it is; any other status or any exception returns false.
	 * aLastModified is both input and output: its text is sent as If-Modified-Since, and on a 2xx
	 * it is replaced by the response's Last-Modified header, so the caller can pass it again next
	 * time.
	 */
	public boolean sendHttpGet(boolean aIsWap, String aUrl, String aFileName, StringBuilder aLastModified, String aPath,
			Context aCxt) {
		boolean result = true;
		HttpURLConnection conn = null;
		Log.i("syvaria_net_log", aUrl);
		try {
			URL url = new URL(aUrl);
			if (aIsWap) {
				Proxy nProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172",
						80));//中国移动wap
				conn = (HttpURLConnection) url.openConnection(nProxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			if (aLastModified != null && isLastModified) {
				if (!aLastModified.toString().equals("")) {
					conn.setRequestProperty("If-Modified-Since", aLastModified.toString());
				}
			}
			conn.setDoInput(true);
			conn.setConnectTimeout(NetConstant.NET_TIME_OUT);
			File file = new File(aPath + "/" + aFileName);

			conn.setRequestMethod("GET");
			conn.setRequestProperty("accept", "*/*");
			int resCode = conn.getResponseCode();

			if (resCode >= 200 && resCode < 300) {
				String nLastModified = conn.getHeaderField("Last-Modified");

				if (aLastModified != null) {
					aLastModified.delete(0, aLastModified.length()).append(nLastModified);
				}
				// The old file is deleted only after a 2xx, so a 304 or a failed request keeps the
				// previous copy.
				if (file.exists()) {
					file.delete();
				}

				FileOutputStream nOutFileStream = new FileOutputStream(file, false);

				if (nOutFileStream == null) {
					conn.disconnect();
					return false;
				}
				byte[] data = new byte[102400];
				InputStream in = conn.getInputStream();
				int nLen;
				// Copies in 100 KB chunks until read returns -1 at the end of the stream.
				while ((nLen = in.read(data)) >= 0) {
					nOutFileStream.write(data, 0, nLen);
				}
		
				nOutFileStream.close();
			} else if (resCode != 304) {
				result = false;
			}
			conn.disconnect();

		} catch (Exception e) {
			// Any failure disconnects, if a connection was opened, and reports false.
			Log.i("syvaria_net_log", e.toString());
			if (conn != null) {
				conn.disconnect();
			}
			result = false;
		}
		return result;
	}

	public boolean isLastModified() {
		return isLastModified;
	}

	public void setLastModified(boolean isLastModified) {
		this.isLastModified = isLastModified;
	}

}
