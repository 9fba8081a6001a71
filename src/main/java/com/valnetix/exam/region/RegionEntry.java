package com.valnetix.exam.region;

/**
 * 地区序号及对应名称
 *
 */
public final class RegionEntry {

	/**
	 * Both fields are public and mutable and are stored exactly as given.
	 */
	public int index;
	public String label;

	/**
	 * @param index 地区序号
	 * @param label 名称
	 */
	public RegionEntry(int index, String label) {
		this.index = index;
		this.label = label;
	}
}
