/*
 * Fixed Region values: string choose_guangdong, area 3, location 1; Guangzhou and Shenzhen share
 * area 3 with locations 2 and 3.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：广东 
 *
 */
public class Guangdong extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_guangdong;
	}

	@Override
	public final int getArea()
	{
		return 3;
	}

	@Override
	public final int getLocation()
	{
		return 1;
	}
}
