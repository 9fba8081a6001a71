/*
 * Fixed Region values: string choose_liaoning, area 0, location 6; location alone distinguishes it
 * within area 0.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：辽宁
 *
 */
public class Liaoning extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_liaoning;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 6;
	}
}
