/*
 * Fixed Region values: string choose_guangzhou, area 3, location 2, sitting beside Guangdong's
 * location 1 in area 3.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：广州
 *
 */
public class Guangzhou extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_guangzhou;
	}

	@Override
	public final int getArea()
	{
		return 3;
	}

	@Override
	public final int getLocation()
	{
		return 2;
	}
}
