/*
 * Fixed Region values: string choose_hunan, area 0, location 14, returned unchanged on every call.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：湖南
 *
 */
public class Hunan extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_hunan;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 14;
	}
}
