/*
 * Fixed Region values: string choose_heilongjiang, area 0, location 5, each getter returning a
 * constant with no state.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：黑龙江
 *
 */
public class Heilongjiang extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_heilongjiang;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 5;
	}
}
