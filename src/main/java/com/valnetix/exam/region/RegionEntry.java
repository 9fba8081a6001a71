package com.valnetix.exam.region;

/**
 * 地区图片及对应类名
 *
 */
public final class RegionEntry {

	/**
	 * Both fields are public and mutable and are stored exactly as given.
	 */
	public int imageId;
	public String className;

	/**
	 * @param imageId 地区图片
	 * @param className 类名
	 */
	public RegionEntry(int imageId, String className) {
		this.imageId = imageId;
		this.className = className;
	}
}
