/*
 * Fixed Region values: string choose_fujian, area 0, location 9; location separates it from the
 * other area-0 regions.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：福建
 *
 */
public class Fujian extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_fujian;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 9;
	}
}
