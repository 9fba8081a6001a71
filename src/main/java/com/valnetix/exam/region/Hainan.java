/*
 * Fixed Region values: string choose_hainan, area 0, location 13; location alone distinguishes it
 * within area 0.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：海南
 *
 */
public class Hainan extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_hainan;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 13;
	}
}
