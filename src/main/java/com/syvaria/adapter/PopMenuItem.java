/*
 * Holds the data for one pop-up menu entry: a display name, an optional image resource, an id, an
 * event key and an availability value that defaults to 0. All of these are set through the
 * constructors or setters and read back through plain getters.
 */
package com.syvaria.adapter;

public class PopMenuItem{
	private int mId;
	private String mName;
	private int mEventKey;
	private int mAvailable = 0;
	private int imgResource;

	public PopMenuItem(){
	}
	
	public PopMenuItem(String aName){
		mName = aName;
	}
	public PopMenuItem(String aName,int imgResource){
		mName = aName;
		this.imgResource = imgResource;
	}

	public int getId() {
		return mId;
	}

	public void setId(int mId) {
		this.mId = mId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public int getEventKey() {
		return mEventKey;
	}

	public void setEventKey(int mEventKey) {
		this.mEventKey = mEventKey;
	}

	public int getAvailable() {
		return mAvailable;
	}

	public void setAvailable(int mAvailable) {
		this.mAvailable = mAvailable;
	}

	public int getImgResource() {
		return imgResource;
	}

	public void setImgResource(int imgResource) {
		this.imgResource = imgResource;
	}
}
