/*
 * Fixed Region values: string choose_shanxi, area 13, location 0; ShanxiCity instead uses
 * choose_shanxi2 with area 9.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：山西
 *
 */
public class Shanxi extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_shanxi;
	}

	@Override
	public final int getArea()
	{
		return 13;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
