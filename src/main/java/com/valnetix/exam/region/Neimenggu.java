/*
 * Fixed Region values: string choose_neimenggu, area 0, location 8; location separates it from the
 * other area-0 regions.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：内蒙古
 *
 */
public class Neimenggu extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_neimenggu;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 8;
	}
}
