/*
 * Bundles a name with department id, list position and department name; three constructors let a
 * caller fill only the fields it has.
 */
package com.syvaria.mvp.Datas;

public class DepartMentMsage {

	public String name;
	public int departmentId;
	public int myPosition; //部门下标
	public String  departmentName;

	public DepartMentMsage(String name, int departmentId, int myPosition, String departmentName) {
		this.name = name;
		this.departmentId = departmentId;
		this.myPosition = myPosition;
		this.departmentName = departmentName;
	}

	/**
	 * Here both ints stay 0 and departmentName stays null; the three-argument form below leaves
	 * only departmentId at 0.
	 */
	public DepartMentMsage(String name) {
		this.name = name;
	}

	public DepartMentMsage(String name, int myPosition, String departmentName) {
		this.name = name;
		this.myPosition = myPosition;
		this.departmentName = departmentName;
	}
}
