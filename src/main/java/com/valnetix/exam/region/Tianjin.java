/*
 * Fixed Region values: string choose_tianjin, area 0, location 3; location separates it from the
 * other area-0 regions.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：天津
 *
 */
public class Tianjin extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_tianjin;
	}

	@Override
	public final int getArea()
	{
		return 0;
	}

	@Override
	public final int getLocation()
	{
		return 3;
	}
}
