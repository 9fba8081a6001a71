/*
 * Fixed Region values: string choose_gansu, area 0, location 10, returned as constants on each
 * call.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：甘肃
 *
 */
public class Gansu extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_gansu;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 10;
	}
}
