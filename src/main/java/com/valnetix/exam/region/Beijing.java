/*
 * Region with fixed values: name string choose_beijing, area 1, location 0, each returned
 * unchanged on every call.
 */
package com.valnetix.exam.region;

import com.valnetix.exam.R;

/**
 * 地区地区：北京
 *
 */
public class Beijing extends Region {

	/**
	 * 获取地区字符对应的id
	 */
	@Override
	public final int getNameResId() {
		return R.string.choose_beijing;
	}

	@Override
	public final int getArea()
	{
		return 1;
	}

	@Override
	public final int getLocation()
	{
		return 0;
	}
}
