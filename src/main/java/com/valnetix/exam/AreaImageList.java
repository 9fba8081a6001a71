/*
 * Builds, in its constructor, a fixed and ordered list of 37 RegionEntry objects, each pairing a
 * drawable with the fully qualified name of a region class. Entries are looked up by position, so
 * the order is the contract, and index i holds drawable img(i+1). Class names are kept as plain
 * strings rather than Class objects. The list is an ordinary ArrayList and stays mutable after
 * construction, so the 37 adds below are only its starting content.
 */
package com.valnetix.exam;

import com.valnetix.exam.region.Anhui;
import com.valnetix.exam.region.Beijing;
import com.valnetix.exam.region.Chengdu;
import com.valnetix.exam.region.Chongqing;
import com.valnetix.exam.region.China;
import com.valnetix.exam.region.Fujian;
import com.valnetix.exam.region.Gansu;
import com.valnetix.exam.region.Guangdong;
import com.valnetix.exam.region.Guangxi;
import com.valnetix.exam.region.Guangzhou;
import com.valnetix.exam.region.Guizhou;
import com.valnetix.exam.region.Hainan;
import com.valnetix.exam.region.Hangzhou;
import com.valnetix.exam.region.Hebei;
import com.valnetix.exam.region.Henan;
import com.valnetix.exam.region.Heilongjiang;
import com.valnetix.exam.region.Hunan;
import com.valnetix.exam.region.Jiangsu;
import com.valnetix.exam.region.Jiangxi;
import com.valnetix.exam.region.Jilin;
import com.valnetix.exam.region.Liaoning;
import com.valnetix.exam.region.Nanjing;
import com.valnetix.exam.region.Neimenggu;
import com.valnetix.exam.region.Ningxia;
import com.valnetix.exam.region.Qinghai;
import com.valnetix.exam.region.RegionEntry;
import com.valnetix.exam.region.Shandong;
import com.valnetix.exam.region.Shanghai;
import com.valnetix.exam.region.Shenzhen;
import com.valnetix.exam.region.Shanxi;
import com.valnetix.exam.region.ShanxiCity;
import com.valnetix.exam.region.Sichuan;
import com.valnetix.exam.region.Tianjin;
import com.valnetix.exam.region.Wuhan;
import com.valnetix.exam.region.Xinjiang;
import com.valnetix.exam.region.Xizang;
import com.valnetix.exam.region.Yunnan;
import com.valnetix.exam.region.Zhejiang;

import java.util.ArrayList;

final class AreaImageList extends ArrayList<RegionEntry> {
	final AreaActivity activity;

	AreaImageList(final AreaActivity areaActivity) {
		this.activity = areaActivity;
		// Index 0 pairs img1 with China. For a top-level class, getName gives the fully qualified
		// name, here com.valnetix.exam.region.China.
		add(new RegionEntry(R.drawable.img1, China.class
				.getName()));
		add(new RegionEntry(R.drawable.img2, Beijing.class
				.getName()));
		add(new RegionEntry(R.drawable.img3, Shanghai.class
				.getName()));
		add(new RegionEntry(R.drawable.img4, Guangzhou.class
				.getName()));
		add(new RegionEntry(R.drawable.img5, Shenzhen.class
				.getName()));
		add(new RegionEntry(R.drawable.img6, Nanjing.class
				.getName()));
		add(new RegionEntry(R.drawable.img7, Hangzhou.class
				.getName()));
		add(new RegionEntry(R.drawable.img8, Chengdu.class
				.getName()));
		add(new RegionEntry(R.drawable.img9, Chongqing.class
				.getName()));
		// Index 9 pairs img10 with Tianjin. The drawable number is always one more than the index,
		// so inserting an entry in the middle shifts every later position.
		add(new RegionEntry(R.drawable.img10, Tianjin.class
				.getName()));
		add(new RegionEntry(R.drawable.img11, Wuhan.class
				.getName()));
		add(new RegionEntry(R.drawable.img12, Jiangsu.class
				.getName()));
		add(new RegionEntry(R.drawable.img13, Sichuan.class
				.getName()));
		add(new RegionEntry(R.drawable.img14, Guangdong.class
				.getName()));
		add(new RegionEntry(R.drawable.img15, Shandong.class
				.getName()));
		// ShanxiCity here at index 15 and Shanxi at index 21 are separate classes, so the two
		// similar names map to different drawables, img16 and img22.
		add(new RegionEntry(R.drawable.img16, ShanxiCity.class
				.getName()));
		add(new RegionEntry(R.drawable.img17, Hebei.class
				.getName()));
		add(new RegionEntry(R.drawable.img18, Heilongjiang.class
				.getName()));
		add(new RegionEntry(R.drawable.img19, Zhejiang.class
				.getName()));
		add(new RegionEntry(R.drawable.img20, Anhui.class
				.getName()));
		add(new RegionEntry(R.drawable.img21, Ningxia.class
				.getName()));
		add(new RegionEntry(R.drawable.img22, Shanxi.class
				.getName()));
		add(new RegionEntry(R.drawable.img23, Liaoning.class
				.getName()));
		add(new RegionEntry(R.drawable.img24, Henan.class
				.getName()));
		add(new RegionEntry(R.drawable.img25, Neimenggu.class
				.getName()));
		add(new RegionEntry(R.drawable.img26, Fujian.class
				.getName()));
		add(new RegionEntry(R.drawable.img27, Gansu.class
				.getName()));
		add(new RegionEntry(R.drawable.img28, Guangxi.class
				.getName()));
		add(new RegionEntry(R.drawable.img29, Guizhou.class
				.getName()));
		add(new RegionEntry(R.drawable.img30, Hainan.class
				.getName()));
		add(new RegionEntry(R.drawable.img31, Hunan.class
				.getName()));
		add(new RegionEntry(R.drawable.img32, Jiangxi.class
				.getName()));
		add(new RegionEntry(R.drawable.img33, Jilin.class
				.getName()));
		add(new RegionEntry(R.drawable.img34, Qinghai.class
				.getName()));
		add(new RegionEntry(R.drawable.img35, Xinjiang.class
				.getName()));
		add(new RegionEntry(R.drawable.img36, Xizang.class
				.getName()));
		// This is the last entry, at index 36, so size() is 37 and valid positions run from 0 to
		// 36.
		add(new RegionEntry(R.drawable.img37, Yunnan.class
				.getName()));
	}
}
