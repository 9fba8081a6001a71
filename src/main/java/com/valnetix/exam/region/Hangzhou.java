/*
 * Fixed Region values: string choose_hangzhou, area 4, location 2; Zhejiang shares area 4 with
 * location 1.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：杭州
 *
 */
public class Hangzhou extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_hangzhou;
	}

	@Override
	public final int getArea()
	{
		return 4;
	}

	@Override
	public final int getLocation()
	{
		return 2;
	}
}
