package com.valnetix.exam.region;

/**
 * 地区基类
 *
 */
public abstract class Region {

	/**
	 * 取得地区字符串的id
	 * @return 地区字符id
	 */
	public abstract int getNameResId(); 

	/**
	 * 取得地区下存储地区的area
	 * @return 地区设置的area
	 */
	public abstract int getArea();
	
	/**
	 * 取得地区存储地区的location
	 * @return 地区设置的location
	 */
	public abstract int getLocation();
	
}
