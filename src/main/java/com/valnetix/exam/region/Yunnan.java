/*
 * Fixed Region values: string choose_yunnan, area 0, location 20, all returned as plain constants.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：云南
 *
 */
public class Yunnan extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_yunnan;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 20;
	}
}
