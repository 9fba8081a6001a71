/*
 * Fixed Region values: string choose_china, area 0, location 1; many regions here share area 0 and
 * differ by location.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：全国
 *
 */
public class China extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_china;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 1;
	}
}
