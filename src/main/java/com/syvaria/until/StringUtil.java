package com.syvaria.until;

import java.util.List;

public class StringUtil {
	/**
	 * join list to string
	 * @param list
	 * @param split
	 * @return
	 */
	public static String join(List<String> list,String split){
		// Null or empty input gives "". The separator goes only between items, e.g. [a,b,c] with
		// "," gives "a,b,c".
		String result = "";
		if(list !=null && list.size() >0){
			int idx =0;
			StringBuffer sb = new StringBuffer();
			for( String s:list ){
				sb.append(s);
				if(idx < list.size()-1)
					sb.append(split);
				idx++;
			}
			result = sb.toString();
		}
		return result;
	}
}
