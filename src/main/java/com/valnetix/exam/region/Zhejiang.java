/*
 * Fixed Region values: string choose_zhejiang, area 4, location 1; Hangzhou shares area 4 with
 * location 2.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：浙江
 *
 */
public class Zhejiang extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_zhejiang;
	}

	@Override
	public final int getArea()
	{
		return 4;
	}

	@Override
	public final int getLocation()
	{
		return 1;
	}
}
