/*
 * Fixed Region values: string choose_xizang, area 0, location 19, each getter returning a
 * constant.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：西藏
 *
 */
public class Xizang extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_xizang;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 19;
	}
}
