/*
 * Loads one area JSON object, given as a string or read from the asset area.js and decoded as GBK,
 * and builds AtlasFinger entries from it. Top-level keys map an id to an object with cn, py, en
 * and an optional child array of ids; keys such as list and hot hold arrays of ids. getPlace
 * resolves such a list, method_beatTheTable resolves one id, and getChildren and the lookup
 * methods build on those two. One shared instance holds the parsed object, and the first
 * getAtlasFingerManger call fixes which data it holds.
 */
package com.syvaria.until;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AtlasFingerManager {

	
	JSONTokener jsonParser;
	JSONObject jsonObject;
	
	static AtlasFingerManager atlasFingerManager;
	
	public static final String PROVINCEFINGER = "list";
    public static final String HOTFINGER = "hot";
	
    /**
     * The argument is used only when no instance exists yet; both overloads share the same static
     * field.
     */
    public static AtlasFingerManager getAtlasFingerManger(String data){
    	if(atlasFingerManager== null)
    	atlasFingerManager = new AtlasFingerManager(data);
    	return atlasFingerManager;
    }
    
	public static AtlasFingerManager getAtlasFingerManger(Context context){
		if(atlasFingerManager == null)
		atlasFingerManager = new AtlasFingerManager(context);
		return atlasFingerManager;
	}
	
	Context mcontext;
	InputStream input;
	
	
	private AtlasFingerManager(Context context) {
		init(context);
	}
	
	private AtlasFingerManager(String data) {
		init(data);
	}

	public void  init(String data){
		try{
			jsonParser = new JSONTokener(data);
			 jsonObject = (JSONObject) jsonParser.nextValue();
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	private void  init(Context context){
		
		
		mcontext = context;
		AssetManager man = mcontext.getAssets();
		try {
			// get fills the static area buffer, which is then decoded below.
			input = man.open("area.js");
			BufferedInputStream bufin = new BufferedInputStream(input);
			area = get( bufin);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try {
			jsonParser = new JSONTokener(new String(area,"GBK"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try{
			 jsonObject = (JSONObject) jsonParser.nextValue();
		}catch(JSONException e){
			e.printStackTrace();
		}
		
	}
	
	
	
	
	/**
	 * Input is capped at MAXSIZE (102400 bytes) and read in chunks of up to 40960 bytes through
	 * buf.
	 */
	static byte[] area;
	private final int MAXSIZE = 100*1024;
	byte[] buf = new byte[40960];
	
	/**
	 * These offsets are not reset, so each instance reads one stream.
	 */
	private int begin = 0;
	private int last = begin;
	private int length = 0;
	
	
	/**
	 * Returns null when no JSON was parsed or the key is absent; each id in the array becomes one
	 * entry.
	 */
	public AtlasFinger[] getPlace(String placeS){
		AtlasFinger[] fingers = null;
		if((jsonObject!=null)&&(jsonObject.has(placeS))){
		try{
			JSONArray jl = jsonObject.getJSONArray(placeS);
			fingers = new AtlasFinger[jl.length()];
			for(int i=0;i<fingers.length;i++){
				fingers[i]=method_beatTheTable(jl.get(i).toString());
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
		return fingers;
	}

	public byte[] get(BufferedInputStream inputs) throws IOException{
		byte[] areaText = null;
		if(inputs!=null){
			areaText = new byte[MAXSIZE];
			// Worked case: a 110000-byte file reads 40960 and 40960 (last 81920), then 28080;
			// 102400-81920 is not above 28080, so addMessage returns -1, begin stays 81920 and the
			// result is null.
			while ((length = inputs.read(buf)) > 0) {
				last += length;
				if(addMessage(buf, areaText, begin, length)!=length){
					break;
				}
				begin = last;
			}
			
			//检查文件的大小是否一致
			if(begin!=last){
				areaText=null;
			}
		}
		return areaText;
	}
	
	/**
	 * Copies leng bytes to dis at offset begin and returns leng, or -1 without copying when they
	 * would reach MAXSIZE.
	 */
	public int addMessage(byte[] or,byte[] dis,int begin,int leng){
		int i = 0;
		int len = leng;
		if((MAXSIZE-begin)<=leng){
			len = -1;
		}
		else{
			for(i=0;i<leng;i++){
				dis[begin+i] = or[i];
			}
		}
		return len;
	}
	
	/**
	 * Missing cn, py or en makes getString throw, so the method returns null; entries without a
	 * child key get null children.
	 */
	public AtlasFinger method_beatTheTable(String finger){
		AtlasFinger afinger = null;
		JSONObject cover = null;
		String[] arrs = null;
		String childS = "child";
		
		if(jsonObject !=null){
		try{
			cover = jsonObject.getJSONObject(finger);	
			if(cover!=null){
				boolean has  = cover.has(childS);
				if(has){
					JSONArray children = cover.getJSONArray(childS);
					arrs = new String[children.length()];
					for(int i=0;i<children.length();i++){
						arrs[i] = (String)children.get(i);
					}
				}
				afinger = new AtlasFinger(finger,cover.getString("cn"),
						cover.getString("py"),cover.getString("en"),arrs);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}}
		return afinger;
	}
	
	AtlasFinger temp;
	public AtlasFinger[] getChildren(String finger){
		AtlasFinger[] covers = null;
		// Stored in the field temp, which every call overwrites.
		temp = method_beatTheTable(finger);
		boolean flag = temp!=null;
		String allChild ="所有";
		if(flag){
			flag = temp.title_children != null;
		}
		
		if(flag){

			// Id "00" yields only its first child, with no leading entry for the parent.
			if("00".equals(finger)){
				covers = new AtlasFinger[1];
				covers[0] = method_beatTheTable(temp.title_children[0]);
			}
			else{
				// Slot 0 is kept for the parent entry set below, so the children start at index 1.
				covers = new  AtlasFinger[ temp.title_children.length+1 ];
				for(int i=1;i<temp.title_children.length+1;i++){
					covers[i] = method_beatTheTable(temp.title_children[i-1]);
					// A child id longer than 4 characters gets parent name plus child name as
					// title_cn_area, e.g. ids "0101" gives "" and "010101" gives the combined
					// name.
					if(covers[i].title_id.length()>4)
						covers[i].title_cn_area = temp.title_cn+covers[i].title_cn;
					else
						covers[i].title_cn_area = "";
				}
				// The parent's children are cleared and title_cn_local is prefixed with allChild,
				// so slot 0 stands for the whole parent.
				temp.title_children = null;
				temp.title_cn_local = allChild+temp.title_cn;
				covers[0] = temp;
			}
			
			
		}
		else if(temp != null)
		{
			// A childless entry comes back alone, marked the same way as slot 0 above.
			covers = new  AtlasFinger[1];
			temp.title_children = null;
			temp.title_cn_local = allChild+temp.title_cn;
			covers[0] = temp;
		}
		
		return covers;
	}
    

	
	
	AtlasFinger reversed;
	
    /**
     * Scans provinces in the list array, then their direct children, and returns the first whose
     * trimmed name matches; provinces without children are skipped before their own name is
     * checked.
     */
    public AtlasFinger getAtlasFingerByName(String name){
    	
    	String realName = name.trim();
    	
    	AtlasFinger finger = null;
    	AtlasFinger[] provences = getPlace(PROVINCEFINGER);
    	for(int i=0;i<provences.length;i++)
    	{
    		if(provences[i].title_children ==null)
    			continue;
    		
    		if(realName.equals(provences[i].title_cn))
    			return provences[i];
    		
    		for(int j=0;j<provences[i].title_children.length;j++)
    		{
    			reversed = method_beatTheTable(provences[i].title_children[j]);
    			if(realName.equals(
    					method_beatTheTable(provences[i].title_children[j]).title_cn))
    				return reversed;
    		}
    	}
    	
    	return finger;
    }
    
    /**
     * Same scan as the single-name lookup, but compares title_id, so a childless province cannot
     * match its own id.
     */
    public AtlasFinger getAtlasFingerById(String id){
    	
    	AtlasFinger finger = null;
    	AtlasFinger[] provences = getPlace(PROVINCEFINGER);
    	for(int i=0;i<provences.length;i++)
    	{
    		if(provences[i].title_children ==null)
    			continue;
    		
    		if(id.equals(provences[i].title_id))
    			return provences[i];
    		
    		for(int j=0;j<provences[i].title_children.length;j++)
    		{
    			reversed = method_beatTheTable(provences[i].title_children[j]);
    			if(id.equals(
    					method_beatTheTable(provences[i].title_children[j]).title_id))
    				return reversed;
    		}
    	}
    	
    	return finger;
    }
    
    /**
     * Either name may match; unlike the other lookups, a province's own name is checked before
     * childless provinces are skipped.
     */
    public AtlasFinger getAtlasFingerByName(String name1,String name2){
    	
    	String realName = name1.trim();
    	String realName2 = name2.trim();
    	
    	AtlasFinger finger = null;
    	AtlasFinger[] provences = getPlace(PROVINCEFINGER);
    	String name = null;
    	for(int i=0;i<provences.length;i++)
    	{
    		
    		name = provences[i].title_cn;
    	
    		
    		
    		if(realName.equals(name) || realName2.equals(name))
    		{
    			finger= provences[i];
    			return finger;
    		}
    		else{
    			
    			if(provences[i].title_children ==null)
        			continue;
    			
    			for(int j=0;j<provences[i].title_children.length;j++)
        		{
        			reversed = method_beatTheTable(provences[i].title_children[j]);
        			name = method_beatTheTable(provences[i].title_children[j]).title_cn;
        			if(realName.equals(name) || realName2.equals(name))
        			{
        				// Only a matching child gets title_id_father, taken from the province
        				// whose child list held it.
        				reversed.title_id_father = provences[i].title_id;
        				return reversed;
        			}
        		}
    			
    		}
    		
    		
    		
    		
    	}
    	
    	return finger;
    }
		
}
