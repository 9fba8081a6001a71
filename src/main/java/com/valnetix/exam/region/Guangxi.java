/*
 * Fixed Region values: string choose_guangxi, area 0, location 11, with no fields or computed
 * state.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：广西
 *
 */
public class Guangxi extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_guangxi;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 11;
	}
}
