package com.valnetix.exam.region;

/**
 * 地区加载器
 *
 */
public final class RegionLoader 
{
	/**
	 * 读取地区类对象
	 * @param className 类名
	 * @return 类对象
	 */
	public static Region loadRegion(String className) 
	{
		// Any exception, from an unknown class, a failed constructor or a non-Region cast, returns
		// null, so callers must check.
		try 
		{
			Class<?> clazz = Class.forName(className);
			return (Region) clazz.newInstance();
		} 
		catch (Exception e) 
		{
			return null;
		}
	}
}
