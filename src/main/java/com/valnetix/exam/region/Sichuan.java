/*
 * Fixed Region values: string choose_sichuan, area 5, location 1; Chengdu shares area 5 with
 * location 2.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：四川
 *
 */
public class Sichuan extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_sichuan;
	}

	@Override
	public final int getArea()
	{
		return 5;
	}

	@Override
	public final int getLocation()
	{
		return 1;
	}
}
