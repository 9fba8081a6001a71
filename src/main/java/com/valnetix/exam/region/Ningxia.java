/*
 * Fixed Region values: string choose_ningxia, area 12, location 0, each getter returning a
 * constant.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：宁夏
 *
 */
public class Ningxia extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_ningxia;
	}

	@Override
	public final int getArea()
	{
		return 12;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
