/*
 * Fixed Region values: string choose_shandong, area 8, location 0, returned unchanged on every
 * call.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：山东
 *
 */
public class Shandong extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_shandong;
	}

	@Override
	public final int getArea()
	{
		return 8;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
