/*
 * Fixed Region values: string choose_xinjiang, area 0, location 18, with no fields or computed
 * state.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：新疆
 *
 */
public class Xinjiang extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_xinjiang;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 18;
	}
}
