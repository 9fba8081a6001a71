/*
 * Fixed Region values: string choose_wuhan, area 0, location 4, returned as constants on each
 * call.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：武汉
 *
 */
public class Wuhan extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_wuhan;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 4;
	}
}
