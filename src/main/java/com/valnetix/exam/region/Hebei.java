/*
 * Fixed Region values: string choose_hebei, area 10, location 0, each getter returning a constant.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：河北
 *
 */
public class Hebei extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_hebei;
	}

	@Override
	public final int getArea()
	{
		return 10;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
