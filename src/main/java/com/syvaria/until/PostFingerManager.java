/*
 * Parses a JSON category document, given as a string or as a file path, into PostFinger nodes.
 * Each factory call builds a new manager and also stores it in the static field. getPlace reads a
 * top-level array of keys, and getIndustPlace reads the "list" array inside a named object. Both
 * resolve each key through method_beatTheTable, which reads "cn", "en" and a "child" or "list"
 * array of child keys. The two find methods walk the top-level nodes and then their children,
 * collecting nodes whose ids appear in the caller's list.
 */
package com.syvaria.until;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PostFingerManager
{

	private PostFingerManager(Context context, String fileName)
	{
		super();
		init(context, fileName);
	}

	private PostFingerManager(String jsonStr)
	{
		super();
		init(jsonStr);
	}

	public static PostFingerManager getPostFingerManger(String jsonStr)
	{
		postFingerManager = new PostFingerManager(jsonStr);
		return postFingerManager;
	}

	public static PostFingerManager getPostFingerManger(Context context,
			String fileName)
	{
		postFingerManager = new PostFingerManager(context, fileName);
		return postFingerManager;
	}

	/**
	 * Top-level nodes come from category.list, but getChildren(PostFinger) looks their child keys
	 * up in the top-level object. Matched ids are removed from the caller's list, so what remains
	 * afterwards was not found. Example: ids [A, B1], with nodes A and B where B has child B1. A
	 * matches and its children are skipped; B does not match, so its children are searched; B1
	 * matches, the list becomes empty, and [A, B1] is returned.
	 */
	public static List<PostFinger> findCallingPostFinger(Context context,
			List<String> ids, String fileName)
	{
		List<PostFinger> answer = new ArrayList<PostFinger>();
		PostFingerManager afm = PostFingerManager.getPostFingerManger(context,
				fileName);
		PostFinger[] postsP = afm.getIndustPlace("category");
		PostFinger[] postsC;
		for (int i = 0; postsP != null && i < postsP.length; i++)
		{
			boolean next = false;
			Iterator<String> it = ids.iterator();
			while (it.hasNext())
			{
				String id = it.next();
				if (id.equals(postsP[i].post_id))
				{
					answer.add(postsP[i]);
					// Removing through the list while iterating is followed at once by return or
					// break, so the iterator is never advanced after the change.
					ids.remove(id);
					if (ids.size() == 0)
						return answer;
					else
					{
						// A matched parent marks the outer step done, so that parent's children
						// are not searched.
						next = true;
						break;
					}
				}
			}
			if (!next)
			{
				postsC = afm.getChildren(postsP[i]);
				for (int j = 0; postsC != null && j < postsC.length; j++)
				{
					Iterator<String> it1 = ids.iterator();
					while (it1.hasNext())
					{
						String id = it1.next();
						if (id.equals(postsC[j].post_id))
						{
							answer.add(postsC[j]);
							ids.remove(id);
							if (ids.size() == 0)
								return answer;
							else
								break;
						}
					}
				}
			}
		}
		return answer;
	}

	public static List<PostFinger> findFunPostFinger(Context context,
			List<String> ids, String fileName)
	{
		List<PostFinger> answer = new ArrayList<PostFinger>();
		PostFingerManager afm = PostFingerManager.getPostFingerManger(context,
				fileName);
		// Same search as findCallingPostFinger, over the top-level "list" array.
		// getChildren(String) puts the parent copy at index 0; it carries the parent's id, which
		// has already failed to match.
		PostFinger[] postsP = afm.getPlace("list");
		PostFinger[] postsC;
		for (int i = 0; postsP != null && i < postsP.length; i++)
		{
			boolean next = false;
			Iterator<String> it = ids.iterator();
			while (it.hasNext())
			{
				String id = it.next();
				if (id.equals(postsP[i].post_id))
				{
					answer.add(postsP[i]);
					ids.remove(id);
					if (ids.size() == 0)
						return answer;
					else
					{
						next = true;
						break;
					}
				}
			}
			if (!next)
			{
				postsC = afm.getChildren(postsP[i].post_id);
				for (int j = 0; postsC != null && j < postsC.length; j++)
				{
					Iterator<String> it1 = ids.iterator();
					while (it1.hasNext())
					{
						String id = it1.next();
						if (id.equals(postsC[j].post_id))
						{
							answer.add(postsC[j]);
							ids.remove(id);
							if (ids.size() == 0)
								return answer;
							else
								break;
						}
					}
				}
			}
		}
		return answer;
	}

	private static PostFingerManager postFingerManager;

	private JSONObject jsonObject;

	private JSONTokener jsonParser;

	private Context context;

	private final int MAXSIZE = 102400;

	private void init(String jsonStr)
	{
		try
		{
			jsonObject = new JSONObject(jsonStr);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * When the file cannot be read, the empty string fails to parse, jsonObject stays null, and
	 * every lookup then returns null.
	 */
	private void init(Context context, String fileName)
	{
		this.context = context;
		context.getAssets();
		String jsonStr = readFileData(fileName);
		try
		{
			jsonObject = new JSONObject(jsonStr);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole file at fileName as UTF-8. Any failure is printed and "" is returned.
	 */
	public String readFileData(String fileName)
	{
		String result = "";
		try
		{
			File file = new File(fileName);
			FileInputStream fin = new FileInputStream(file);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Collects stream data in 40,960-byte reads into a 102,400-byte buffer. It returns null when
	 * the stream is null or the data does not fit. Otherwise it returns the full-size buffer,
	 * whose unused tail stays zero.
	 */
	public byte[] get(BufferedInputStream inputs) throws IOException
	{
		byte[] buf = new byte[40960];
		int length;
		int begin = 0;
		int last = 0;
		byte[] areaText;
		if (inputs != null)
		{
			areaText = new byte[1024 * 100];
			while ((length = inputs.read(buf)) > 0)
			{
				last += length;
				// A rejected chunk stops the loop with begin behind last, which causes the null
				// result below.
				if (addMessage(buf, areaText, begin, length) == length)
					begin = last;
				else
					break;
			}
			if (begin != last)
			{
				areaText = null;
			}
		} else
			areaText = null;
		return areaText;
	}

	public int addMessage(byte[] source, byte[] target, int begin, int length)
	{
		int canlength = -1;
		// A chunk must leave at least one byte free. With begin 81,920, a length of 20,480 gives
		// 20,480 <= 20,480 and is rejected, so the total must stay below 102,400 bytes.
		if (1024 * 100 - begin <= length)
		{
			canlength = -1;
		} else
		{
			for (int i = 0; i < length; i++)
			{
				target[begin + i] = source[i];
			}
			canlength = length;
		}
		return canlength;
	}

	/**
	 * Builds the node stored under key tempS in jsonObject1 and sets its parent id to frtherid. It
	 * returns null when jsonObject1 is null or the key, "cn" or "en" is missing. "child" takes
	 * precedence over "list".
	 */
	public PostFinger method_beatTheTable(String tempS, JSONObject jsonObject1,
			String frtherid)
	{
		PostFinger afinger = null;
		if (jsonObject1 != null)
		{
			JSONObject cover;
			try
			{
				cover = jsonObject1.getJSONObject(tempS);

				if (cover != null)
				{
					JSONArray children = null;
					String[] arrs = null;
					if (cover.has("child"))
					{
						children = cover.getJSONArray("child");
					} else if (cover.has("list"))
					{
						children = cover.getJSONArray("list");
					}
					if (children != null)
					{
						arrs = new String[children.length()];
						for (int j = 0; j < children.length(); j++)
						{
							arrs[j] = (String) children.get(j);
						}
					}
					afinger = new PostFinger(tempS, cover.getString("cn"),
							cover.getString("en"), arrs);
					afinger.post_id_father = frtherid;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return afinger;
	}

	/**
	 * Entries whose keys cannot be resolved are left null in the returned array.
	 */
	public PostFinger[] getPlace(String tempS)
	{
		PostFinger[] fingers = null;
		if (jsonObject != null && jsonObject.has(tempS))
		{
			try
			{
				JSONArray jsonArray = jsonObject.getJSONArray(tempS);
				fingers = new PostFinger[jsonArray.length()];
				for (int i = 0; i < fingers.length; i++)
				{
					tempS = jsonArray.get(i).toString();
					fingers[i] = method_beatTheTable(tempS, jsonObject, null);
				}
			} catch (JSONException e)
			{

				e.printStackTrace();
			}
		}
		return fingers;
	}

	public PostFinger[] getIndustPlace(String tempS)
	{
		PostFinger[] fingers = null;
		if (jsonObject != null && jsonObject.has(tempS))
		{
			try
			{
				JSONObject place = jsonObject.getJSONObject(tempS);
				JSONArray jsonArray = place.getJSONArray("list");

				fingers = new PostFinger[jsonArray.length()];
				for (int i = 0; i < fingers.length; i++)
				{
					tempS = jsonArray.get(i).toString();
					fingers[i] = method_beatTheTable(tempS, place, null);

				}
			} catch (JSONException e)
			{

				e.printStackTrace();
			}
		}

		return fingers;
	}

	/**
	 * For a key with children, this returns the parent at index 0 followed by its children, so
	 * three children give an array of length 4. The parent gets a prefixed post_cn_local, and each
	 * child records the parent id. A key without children yields one node whose post_cn itself is
	 * prefixed.
	 */
	public PostFinger[] getChildren(String tempS)
	{
		PostFinger temp = method_beatTheTable(tempS, jsonObject, null);

		boolean hasChildren = (temp != null && temp.post_children != null);

		PostFinger[] covers;
		if (temp == null)
		{
			covers = null;
		} else
		{
			if (hasChildren)
			{
				covers = new PostFinger[temp.post_children.length + 1];
				for (int i = 1; i < temp.post_children.length + 1; i++)
				{
					covers[i] = method_beatTheTable(temp.post_children[i - 1],
							jsonObject, temp.post_id);
				}
				temp.post_children = null;
				temp.post_cn_local = "所有" + temp.post_cn;
				temp.post_id_father = null;
				covers[0] = temp;
			} else
			{
				covers = new PostFinger[1];
				temp.post_children = null;
				temp.post_cn = "所有" + temp.post_cn;
				covers[0] = temp;
			}
		}

		return covers;
	}

	/**
	 * Returns only the children, without a parent entry or parent id. It returns null when temp is
	 * null or has no child list.
	 */
	public PostFinger[] getChildren(PostFinger temp)
	{
		boolean hasChildren = (temp != null && temp.post_children != null);

		PostFinger[] covers = null;
		if (hasChildren)
		{
			covers = new PostFinger[temp.post_children.length];
			for (int i = 0; i < temp.post_children.length; i++)
			{
				covers[i] = method_beatTheTable(temp.post_children[i],
						jsonObject, null);
			}
		}
		return covers;
	}

}
