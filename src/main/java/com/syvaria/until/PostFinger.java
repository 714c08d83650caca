/*
 * A serializable category node holding an id, Chinese and English names, child ids and a parent
 * id. Two nodes are equal when their post_id values match.
 */
package com.syvaria.until;

import java.io.Serializable;

public class PostFinger implements Serializable
{

	public String post_id;

	public String post_cn_local;
	public String post_cn;
	public String post_en;

	public String[] post_children;
	public String post_id_father;

	public PostFinger(String post_id, String post_cn, String post_en,
			String[] post_children)
	{
		super();
		this.post_id = post_id;
		this.post_cn = post_cn;
		this.post_en = post_en;
		this.post_children = post_children;
		this.post_id_father = null;
	}

	public PostFinger()
	{
		super();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof PostFinger)
		{
			return this.post_id.equals(((PostFinger) o).post_id);
		} else
		{
			return false;
		}
	}

	/**
	 * Compares only the first two characters of af's id, so "0105" is a child of "0100" (prefix
	 * "01"). Throws if af.post_id is shorter than two characters.
	 */
	public boolean isChildof(PostFinger af)
	{
		return this.post_id.startsWith(af.post_id.substring(0, 2));
	}

}
