/*
 * Fixed Region values: string choose_qinghai, area 0, location 17, with no fields or computed
 * state.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：青海
 *
 */
public class Qinghai extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_qinghai;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 17;
	}
}
