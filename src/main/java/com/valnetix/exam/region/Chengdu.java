/*
 * Fixed Region values: string choose_chengdu, area 5, location 2; it shares area 5 with Sichuan,
 * which has location 1.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：成都
 *
 */
public class Chengdu extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_chengdu;
	}

	@Override
	public final int getArea()
	{
		return 5;
	}

	@Override
	public final int getLocation()
	{
		return 2;
	}
}
