/*
 * Fixed Region values: name string choose_chongqing, area 6 and location 0, returned as constants
 * with no state.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：重庆
 *
 */
public class Chongqing extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_chongqing;
	}

	@Override
	public final int getArea()
	{
		return 6;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
