/*
 * Constant answers for the Region getters: string choose_anhui, area 11, location 0; nothing is
 * computed or stored.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：安徽
 *
 */
public class Anhui extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_anhui;
	}

	@Override
	public final int getArea()
	{
		return 11;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
