/*
 * Fixed Region values: string choose_guizhou, area 0, location 12, all returned as plain
 * constants.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：贵州
 *
 */
public class Guizhou extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_guizhou;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 12;
	}
}
