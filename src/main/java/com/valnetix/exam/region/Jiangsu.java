/*
 * Fixed Region values: string choose_jiangsu, area 7, location 0, like the other location-0
 * regions, each with its own area.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：江苏
 *
 */
public class Jiangsu extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_jiangsu;
	}

	@Override
	public final int getArea()
	{
		return 7;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
