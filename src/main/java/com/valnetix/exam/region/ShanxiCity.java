/*
 * Fixed Region values: string choose_shanxi2, area 9, location 0; Shanxi instead uses
 * choose_shanxi with area 13.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：山西
 *
 */
public class ShanxiCity extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_shanxi2;
	}

	@Override
	public final int getArea()
	{
		return 9;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
