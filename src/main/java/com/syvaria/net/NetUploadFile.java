package com.syvaria.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 上传文件（multipart/form-data，文件字段 upload_1），带登录 cookie；返回服务器的应答文本，失败时为 null
 */
public class NetUploadFile {

	private static final String LINE_END = "\r\n";

	public static String uploadFile(File aFile, String aUrl, String aSessionId, String aJobcnpid) throws Exception {
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(aUrl).openConnection();
		conn.setConnectTimeout(NetConstant.NET_TIME_OUT);
		conn.setReadTimeout(NetConstant.NET_TIME_OUT);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Cookie", "jobcnpid=" + aJobcnpid + ";JCNID=" + aSessionId);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		out.writeBytes("--" + boundary + LINE_END);
		out.write(("Content-Disposition: form-data; name=\"upload_1\"; filename=\"" + aFile.getName() + "\"" + LINE_END).getBytes("UTF-8"));
		out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
		FileInputStream in = new FileInputStream(aFile);
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		out.writeBytes(LINE_END + "--" + boundary + "--" + LINE_END);
		out.flush();
		out.close();

		String result = null;
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			result = bos.toString("UTF-8");
		}
		conn.disconnect();
		return result;
	}
}
