/*
 * Fixed Region values: string shenzhen without the choose_ prefix, area 3, location 3, beside
 * Guangdong and Guangzhou.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：深圳
 *
 */
public class Shenzhen extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.shenzhen;
	}

	@Override
	public final int getArea()
	{
		return 3;
	}

	@Override
	public final int getLocation()
	{
		return 3;
	}
}
