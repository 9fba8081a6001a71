/*
 * Fixed Region values: string choose_shanghai, area 2, location 0, all returned as plain
 * constants.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：上海 
 *
 */
public class Shanghai extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_shanghai;
	}

	@Override
	public final int getArea()
	{
		return 2;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
