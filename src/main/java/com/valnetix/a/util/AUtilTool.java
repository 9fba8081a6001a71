/*
 * Static helpers for an ad SDK: a per-app, per-ad-key request mark kept both in SharedPreferences
 * and as an empty file on the SD card, a lookup from numeric platform codes to adapter class
 * names, MD5-based hex strings, WebView zoom control hiding, asset reading, APK download start and
 * APK package name lookup. The mark methods work together: resolveMark reads the preferences copy,
 * falls back to resolveSdcardMark when it is empty, and both call writeMark to mirror any new mark
 * into a folder named after the preferences key. Each mark is the key, the literal "Delimiter" and
 * an hour stamp from currentHourStamp, and the stamp comparison yields the 0 to 3 code the callers
 * receive.
 */
package com.valnetix.a.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.valnetix.a.controller.service.UpdateService;
import com.valnetix.a.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * tool class
 */
public class AUtilTool {
	
	static {
		new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/.Syztem/");
	}

	/**
	 * Manage mark
	 */
	public static synchronized int resolveMark(Context activity, String advKey) {
		int adsCallKey = 1;  //0：同一小时，无操作；1：第一次请求；2：日期不同，需要更新；3：同一天不同小时，需要更新
		// The key joins package name, ad key and device ID with colons stripped; the same string
		// names the preferences file, the SD key folder and the prefix of the mark, so changing
		// any part starts a fresh mark history.
		String appPackageName = GetUserInfo.getPackageName(activity);
		String deviceID = GetUserInfo.getIDByMAC(activity).replaceAll(":", "");
		String mogoSharePrefKey = appPackageName + advKey + deviceID;
		
	    SharedPreferences mogosettings = activity.getSharedPreferences(mogoSharePrefKey, Context.MODE_PRIVATE);
	    SharedPreferences.Editor spe = mogosettings.edit();
		
		String val = mogosettings.getString("mark", "");
		// An empty preferences mark means this preferences file was never written or was cleared,
		// so the SD card copy is consulted before treating the request as a first one.
		if (TextUtils.isEmpty(val)) {
			adsCallKey = resolveSdcardMark(mogoSharePrefKey, spe);
		} else {
			// The mark is split on the literal "Delimiter"; vals[1] must be the 8-digit stamp, and
			// a stored value without that separator or with a non-numeric stamp makes the index or
			// parseInt throw out of this method.
			String[] vals = val.split("Delimiter");
			// For an 8-character stamp the date is characters 0 to 5 and the hour is characters 6
			// to 7; since each field is zero-padded from year down, comparing the numbers follows
			// calendar order.
			int localDate = Integer.parseInt(vals[1].substring(0, vals[1].length()-2)); //缓存的日期
			int localHour = Integer.parseInt(vals[1].substring(vals[1].length()-2, vals[1].length()));  //缓存的小时
			String nowTime = currentHourStamp();
			int nowDate = Integer.parseInt(nowTime.substring(0, nowTime.length()-2)); //当前的日期
			int nowHour = Integer.parseInt(nowTime.substring(nowTime.length()-2, nowTime.length()));  //当前的小时
			// A stored date later than today means the device clock moved back; the mark is reset
			// to now and reported as 1, the same code as a first request.
			if (nowDate < localDate) { //日期不同，修改日期和时间
				spe.putString("mark", vals[0]+"Delimiter"+nowTime);
				spe.commit();
				writeMark(mogoSharePrefKey, vals[0]+"Delimiter"+nowTime);
				adsCallKey = 1;
			} else if (nowDate > localDate) { //日期不同，修改日期和时间
				spe.putString("mark", vals[0]+"Delimiter"+nowTime);
				spe.commit();
				writeMark(mogoSharePrefKey, vals[0]+"Delimiter"+nowTime);
				adsCallKey = 2;
			} else { //日期相同
				// Same day, later hour, e.g. stored hour 09 and current hour 11: the mark is
				// rewritten with the current stamp and 3 is returned.
				if (nowHour > localHour) {
					spe.putString("mark", vals[0]+"Delimiter"+nowTime);
					spe.commit();
					writeMark(mogoSharePrefKey, vals[0]+"Delimiter"+nowTime);
					adsCallKey = 3;
				} else {
					// An identical stamp rewrites the SD copy from the preferences value so the
					// card stays in step; a current hour earlier than the stored one returns 0 and
					// leaves both copies untouched.
					if (Integer.parseInt(vals[1]) == Integer.parseInt(nowTime)) {
						writeMark(mogoSharePrefKey, val);
						adsCallKey = 0;
					} else {
						adsCallKey = 0;
					}
				}
			}
		}
		return adsCallKey;
	}
	
	/**
	 * 从SD卡上的标记文件恢复mark
	 */
	private static int resolveSdcardMark(String mogoSharePrefKey, SharedPreferences.Editor spe) {
		int adsCallKey = 1;
		String sdcardPath = GetUserInfo.getSDcardPath();
		// Without an SD path only the preferences copy is written (the else branch at the end) and
		// 1 is returned.
		if (!TextUtils.isEmpty(sdcardPath)) {
			String rootPath = sdcardPath + "/MOGO_AUDIANCE";
			File rootFolder = new File(rootPath);
			// mkdir creates one level only, so the root folder must be made before the key folder,
			// and the SD path itself must already exist.
			if (!rootFolder.exists()) { //MOGO_AUDIANCE文件夹不存在，创建key文件夹，然后再创建key+Delimiter+时间的文件
				rootFolder.mkdir();
				String keyPath = rootPath + "/" + mogoSharePrefKey;
				new File(keyPath).mkdir();
				// The mark file is empty; all the information lives in its name, key plus
				// "Delimiter" plus the hour stamp.
				String markPath = keyPath + "/" + mogoSharePrefKey + "Delimiter" + currentHourStamp();
				File markFile = new File(markPath);
				try {
					markFile.createNewFile();
				} catch (IOException e) {
					 
					e.printStackTrace();
				}
				spe.putString("mark", mogoSharePrefKey + "Delimiter" + currentHourStamp());
				spe.commit();
			} else {
				String keyPath = rootPath + "/" + mogoSharePrefKey;
				File keyFolder = new File(keyPath);
				if (!keyFolder.exists()) {
					keyFolder.mkdir();
					String markPath = keyPath + "/" + mogoSharePrefKey + "Delimiter" + currentHourStamp();
					File markFile = new File(markPath);
					try {
						markFile.createNewFile();
					} catch (IOException e) {
						 
						e.printStackTrace();
					}
					spe.putString("mark", mogoSharePrefKey + "Delimiter" + currentHourStamp());
					spe.commit();
				} else {
					File[] markFiles = keyFolder.listFiles();
					// Zero files or more than one file can't name a single mark, so a fresh mark
					// is stored and writeMark clears the folder down to one file.
					if (markFiles.length == 0) {
						String curMark = mogoSharePrefKey + "Delimiter" + currentHourStamp();
						spe.putString("mark", curMark);
						spe.commit();
						writeMark(mogoSharePrefKey, curMark);
					} else if (markFiles.length > 1) {
						String curMark = mogoSharePrefKey + "Delimiter" + currentHourStamp();
						spe.putString("mark", curMark);
						spe.commit();
						writeMark(mogoSharePrefKey, curMark);
					} else {
						// With exactly one file its name is the mark and is parsed exactly like
						// the preferences value in resolveMark.
						String fileName = markFiles[0].getName();
						String[] vals = fileName.split("Delimiter");
						int localDate = Integer.parseInt(vals[1].substring(0, vals[1].length()-2)); //缓存的日期
						int localHour = Integer.parseInt(vals[1].substring(vals[1].length()-2, vals[1].length()));  //缓存的小时
						String nowTime = currentHourStamp();
						int nowDate = Integer.parseInt(nowTime.substring(0, nowTime.length()-2)); //今天的日期
						int nowHour = Integer.parseInt(nowTime.substring(nowTime.length()-2, nowTime.length()));  //今天的小时
						if (nowDate < localDate) { //日期不同，修改日期和时间
							spe.putString("mark", vals[0]+"Delimiter"+nowTime);
							spe.commit();
							writeMark(mogoSharePrefKey, vals[0]+"Delimiter"+nowTime);
							adsCallKey = 1;
						} else if (nowDate > localDate) { //日期不同，修改日期和时间
							spe.putString("mark", vals[0]+"Delimiter"+nowTime);
							spe.commit();
							writeMark(mogoSharePrefKey, vals[0]+"Delimiter"+nowTime);
							adsCallKey = 2;
						} else { //日期相同
							if (nowHour > localHour) {
								spe.putString("mark", vals[0]+"Delimiter"+nowTime);
								spe.commit();
								writeMark(mogoSharePrefKey, vals[0]+"Delimiter"+nowTime);
								adsCallKey = 3;
							} else {
								// Only when the file stamp equals the current hour is the file
								// name copied into preferences; when the current hour is earlier,
								// 0 is returned and preferences stay empty, so the next call reads
								// the card again.
								if (Integer.parseInt(vals[1]) == Integer.parseInt(nowTime)) {
									spe.putString("mark", fileName);
									spe.commit();
									adsCallKey = 0;
								} else {
									adsCallKey = 0;
								}
							}
						}
					}
				}
			}
		} else {
			spe.putString("mark", mogoSharePrefKey + "Delimiter" + currentHourStamp());
			spe.commit();
		}
		return adsCallKey;
	}
	
	/**
	 * 根据平台类型，把各平台的类型、API适配器和SDK适配器封装到PlatformInfo对象中
	 */
	public static PlatformInfo getPlatformInfo(int platform) {
		L.i("AdsMOGO SDK", "getPlatformInfo type:" + platform);
		PlatformInfo ret = new PlatformInfo();
		// Code 2000 is checked before the switch and gets API adapter names for banner and
		// interstitial only.
		if (platform == 2000) {
			ret.bannerType = 1;
			ret.bannerApiAdapter = "com.valnetix.a.adp.a2.AS2sAdapter";
			ret.bannerSdkAdapter = "";
			ret.interstitialType = 1;
			ret.interstitialApiAdapter = "com.valnetix.a.adp.a2.AItlAdapter";
			ret.interstitialSdkAdapter = "";
			ret.interstitialFlag = 1;
		} else {
			// In most cases a type of 0 comes with only an Sdk class name, 1 with only an Api
			// class name, 2 with both, and 3 with neither; the flag fields are set separately per
			// case.
			switch (platform) {
				case 1:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.GoogleAdMobAdsAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.GoogleAdMobAdsAdapter";
					ret.interstitialFlag = 1;
					break;
				case 6:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.MillennialAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.MillennialAdapter";
					ret.interstitialFlag = 0;
					break;
				case 7:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.GreystripeAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.GreystripeAdapter";
					ret.interstitialFlag = 1;
					break;
				case 9:
				// These five codes share one set of values, including native and splash, through
				// fall-through cases.
				case 27:
				case 45:
				case 48:
				case 54:
					ret.bannerType = 1;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.PublicCustomAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 1;
					ret.interstitialApiAdapter = "com.valnetix.a.adp.a2.PublicCustomAdapter";
					ret.interstitialSdkAdapter = "";
					ret.nativeType = 1;
					ret.nativeApiAdapter = "com.valnetix.a.adp.a2.PublicCustomAdapter";
					ret.nativeSdkAdapter = "";
					ret.interstitialFlag = 1;
					ret.nativeFlag = 1;
					ret.splashType = 1;
					ret.splashApiAdapter = "com.valnetix.a.adp.a2.PublicCustomAdapter";
					ret.splashSdkAdapter = "";
					break;
				case 12:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.MdotMAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 18:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.InmobiSdkAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.InmobiSdkAdapter";
					ret.interstitialFlag = 1;
					break;
				case 20:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.ZestAdzAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 21:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.AXdXCXhXiXnXaApiAdapter";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.IxriLixAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.IxriLixAdapter";
					ret.nativeType = 0;
					ret.nativeApiAdapter = "";
					ret.nativeSdkAdapter = "com.valnetix.a.adp.sdk.IxriLixAdapter";
					ret.splashType = 0;
					ret.splashApiAdapter = "";
					ret.splashSdkAdapter = "com.valnetix.a.adp.sdk.IxriLixSplashAdapter";
					ret.interstitialFlag = 1;
					ret.nativeFlag = 1;
					break;
				case 22:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.WiyunAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 23:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.WoobooAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.WoobooAdapter";
					ret.interstitialFlag = 0;
					break;
				case 24:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.YoumiAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.YoumiAdapter";
					ret.interstitialFlag = 0;
					break;
				case 26:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.SmartMADAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.SmartMADAdapter";
					ret.interstitialFlag = 1;
					break;
				case 28:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AdTouchAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 29:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.DomobAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.DomobAdapter";
					ret.interstitialFlag = 1;
					ret.splashType = 0;
					ret.splashApiAdapter = "";
					ret.splashSdkAdapter = "com.valnetix.a.adp.sdk.DomobSplashAdapter";
					break;
				case 30:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.VponCNAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 31:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.MobiSageAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.MobiSageAdapter";
					ret.interstitialFlag = 1;
					ret.splashType = 0;
					ret.splashApiAdapter = "";
					ret.splashSdkAdapter = "com.valnetix.a.adp.sdk.MobiSageSplashAdapter";
					break;
				case 32:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AirAdAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 33:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.AXdXwXoApiAdapter";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AdwoAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.AdwoAdapter";
					ret.interstitialFlag = 1;
					ret.splashType = 0;
					ret.splashApiAdapter = "";
					ret.splashSdkAdapter = "com.valnetix.adapter.sdk.AdwoSplashAdapter";
					break;
				case 34:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.LSenseAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.LSenseAdapter";
					ret.interstitialFlag = 0;
					break;
				case 35:
					ret.bannerType = 1;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.SXmXaXaXtXoAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 36:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AppMediaAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 39:
					ret.bannerType = 1;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.AnMobAPIAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					ret.interstitialFlag = 0;
					break;
				case 40:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.IZPAdAdapter";
					ret.interstitialType = 1;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					ret.interstitialFlag = 1;
					break;
				case 44:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.adapter.sdk.BaiduJsonAdapter";
					ret.interstitialType = 2;
					ret.interstitialApiAdapter = "com.valnetix.a.adp.a2.BaiDuApiAdapter";
					ret.interstitialSdkAdapter = "com.valnetix.adapter.sdk.BaiduJsonAdapter";
					ret.interstitialFlag = 1;
					break;
				case 46:
					ret.bannerType = 1;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.LXmXMXoXbAPIAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 1;
					ret.interstitialApiAdapter = "com.valnetix.a.adp.a2.LXmXMXoXbAPIAdapter";
					ret.interstitialSdkAdapter = "";
					break;
				case 47:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.ZhidianAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 50:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.FXrXaXcXtXaXlAdapter";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.FractalSDKAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.FractalSDKAdapter";
					ret.interstitialFlag = 0;
					break;
				case 53:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.MobWINAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 55:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.TanxAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 56:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.WeiQianAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.WeiQianAdapter";
					ret.interstitialFlag = 1;
					break;
				case 57:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.AdAderAdapter";
					ret.interstitialFlag = 1;
					break;
				case 59:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AllYesAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 60:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.AXdXuXuAdapter";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AdAduuAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.AdAduuAdapter";
					ret.interstitialFlag = 1;
					break;
				case 62:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.UmengWWWAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 63:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.MidiAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 66:
					ret.bannerType = 1;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.APIAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 67:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.JuDianAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 69:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.MomarkAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 70:
					ret.bannerType = 1;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.AXdXfXoXnXiXcAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 74:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.ChartboostAdapter";
					ret.interstitialFlag = 1;
					break;
				case 75:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.GuoMengAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.GuoMengAdapter";
					ret.interstitialFlag = 0;
					break;
				case 77:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.YJFAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.YJFAdapter";
					ret.interstitialFlag = 1;
					break;
				case 79:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.PunchBoxAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.PunchBoxAdapter";
					ret.interstitialFlag = 1;
					break;
				case 80:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.PingCooAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.PingCooAdapter";
					ret.interstitialFlag = 0;
					break;
				case 81:
					ret.bannerType = 3;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 3;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					ret.interstitialFlag = 1;
					break;
				case 82:
					ret.bannerType = 3;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 3;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					ret.interstitialFlag = 1;
					break;
				case 83:
					ret.bannerType = 3;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 3;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					ret.interstitialFlag = 1;
					break;
				case 88:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.MixAdapter";
					ret.interstitialFlag = 0;
					break;
				case 89:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.LeadboltAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 90:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.MobFoxBannerApiAdapter";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.MobFoxBannerAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.MobFoxFullAdapter";
					ret.interstitialFlag = 1;
					break;
				case 91:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.MojivaAdapter";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					break;
				case 92:
					// This code sets only the native fields; banner, interstitial and splash are
					// left as the new object holds them.
					ret.nativeType = 0;
					ret.nativeApiAdapter = "";
					ret.nativeSdkAdapter = "com.valnetix.a.adp.sdk.VungleAdapter";
					ret.nativeFlag = 0;
					break;
				case 95:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.HaoBaiAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "";
					ret.interstitialFlag = 0;
					break;
				case 99:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AdarriveAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.AdarriveAdapter";
					ret.interstitialFlag = 1;
					ret.splashType = 0;
					ret.splashApiAdapter = "";
					ret.splashSdkAdapter = "com.valnetix.a.adp.sdk.AdarriveSplashAdapter";
					break;
				case 104:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.OtomodAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.OtomodAdapter";
					ret.interstitialFlag = 0;
					break;
				case 106:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.IiSenseAdapter";
					break;
				case 107:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.adapter.sdk.GuangDianTongAdapter";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.adapter.sdk.GuangDianTongAdapter";
					ret.interstitialFlag = 1;
					ret.splashType = 0;
					ret.splashApiAdapter = "";
					ret.splashSdkAdapter = "com.valnetix.adapter.sdk.GuangDianTongSplashAdapter";
					break;
				case 108:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.AdsameAdapter";
					ret.splashType = 0;
					ret.splashApiAdapter = "";
					ret.splashSdkAdapter = "com.valnetix.a.adp.sdk.AdsameSplashAdapter";
					break;
				case 114:
					ret.bannerType = 0;
					ret.bannerApiAdapter = "";
					ret.bannerSdkAdapter = "";
					ret.interstitialType = 0;
					ret.interstitialApiAdapter = "";
					ret.interstitialSdkAdapter = "com.valnetix.a.adp.sdk.AdWalkerAdapter";
					ret.interstitialFlag = 1;
					break;
				case 115:
					ret.bannerType = 2;
					ret.bannerApiAdapter = "com.valnetix.a.adp.a2.BeiJingMobileApiAdapter";
					ret.bannerSdkAdapter = "com.valnetix.a.adp.sdk.BeiJingMoblieAdAdapter";
					ret.interstitialType = 1;
					ret.interstitialApiAdapter = "com.valnetix.a.adp.a2.BeiJingMobileApiAdapter";
					ret.interstitialSdkAdapter = "";
					ret.interstitialFlag = 1;
					break;
				default:
					break;
			}
		}
		
		return ret;
	}
	
	/**
	 * 当前时间，格式yyMMddHH
	 */
	private static String currentHourStamp() {
		// Uses the device's default time zone and locale; the 8-digit result, at most 99123123,
		// fits in an int for the parseInt calls that split it.
		return new SimpleDateFormat("yyMMddHH").format(new Date());
	}
	
	/**
	 * 计算UTF-8字符串的MD5十六进制值
	 */
	public static String md5(String ensource) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		try {
			md.reset();
			md.update(ensource.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		byte[] byteArray = md.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			// Each byte is masked to 0 to 255 before conversion, and single-digit values get a
			// leading zero, e.g. 0x0A gives "a" and is written "0a", while -1 becomes 255 and
			// gives "ff".
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			} else {
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}
	
	/**
	 * 隐藏WebView的缩放控件
	 */
	public static void disableZoomControls(WebSettings settings, WebView webView) { 
		// From API 11 the public WebSettings call hides the controls; older versions reach the
		// built-in zoom controller through reflection instead.
		boolean handled = false; 
		if (Build.VERSION.SDK_INT >= 11) { 
			settings.setDisplayZoomControls(false); 
			handled = true; 
		} 
		if (!handled) { 
			try { 
				// Swaps the private field for a new controller whose controls view is already
				// GONE; if the field is missing or inaccessible the exception is printed and the
				// WebView keeps its own controls.
				Field zoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController"); 
				zoomButtonsController.setAccessible(true); 
				ZoomButtonsController zbc = new ZoomButtonsController(webView);  
				zbc.getZoomControls().setVisibility(View.GONE); 
				try { 
					zoomButtonsController.set(webView, zbc); 
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} 
			} catch (SecurityException e) { 
				e.printStackTrace();
			} catch (NoSuchFieldException e) { 
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * 递规删除文件夹
	 * @param directory
	 */
	private static void deleteRecursive(File directory) {
	    // Empties a directory depth-first but does not delete the directory passed in, only its
	    // contents; a plain file passed in is deleted.
	    if (directory.isDirectory()) {
	    	for (File child : directory.listFiles()) {
	    		deleteRecursive(child);
	    		// By this point a file child has already been deleted inside the recursive call,
	    		// so this delete matters for child directories, which the recursion only empties.
	    		child.delete();
	    	}
	    } else {
	    	directory.delete();
	    }
	}

	/**
	 * 在SD卡上写入mark文件
	 */
	private static void writeMark(String sharePrefKey, String markVal) {
		// Leaves the key folder holding exactly one empty file whose name is markVal, creating the
		// root and key folders with single-level mkdir when missing.
		String rootPath = GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE";
		File rootFolder = new File(rootPath);
		if (!rootFolder.exists()) { //MOGO_AUDIANCE文件夹不存在则创建
			rootFolder.mkdir();
		}
		String keyPath = rootPath + "/" + sharePrefKey;
		File keyFolder = new File(keyPath);
		if (!keyFolder.exists()) {
			keyFolder.mkdir();
			String markPath = keyPath + "/" + markVal;
			File markFile = new File(markPath);
			try {
				markFile.createNewFile();
			} catch (IOException e) {
				 e.printStackTrace();
			}
		} else {
			// deleteRecursive keeps the key folder itself, so the following mkdir finds it present
			// and the new mark file is created inside it.
			deleteRecursive(keyFolder);
			keyFolder.mkdir();
			String markPath = keyPath + "/" + markVal;
			File markFile = new File(markPath);
			try {
				markFile.createNewFile();
			} catch (IOException e) {
				 e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读取assets的图片信息
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static InputStream openAsset(Context context, String fileName) {
		// Returns null when the asset can't be opened, after logging; on success the caller owns
		// the stream and must close it.
		InputStream is = null;
		AssetManager am = context.getResources().getAssets();
		try {
			is = am.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
		}
		return is;
	}
	
	/**
	 * 判断JSON中是否存在rts这个key，大小写敏感
	 */
	public static boolean hasRtsField(String jsonString) {
		// Any failure, including a null or non-JSON string, is swallowed and reported as false.
		try {
			JSONObject jo = new JSONObject(jsonString);
			if (jo.has("rts")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 计算字符串MD5的十六进制值
	 */
	public static String convertToHex(String imei) {
        // Returns "" for null or empty input and when MD5 is unavailable; other input gives 32
        // lowercase hex characters of the MD5 of its bytes in the platform default charset.
        try {
            if (TextUtils.isEmpty(imei)) {
                return "";
            }
            
            // imei为000000000000000时不做MD5，直接拼接返回
            if (imei.equals("000000000000000")) {
                // Two copies of the 15-character value plus "00" make 32 characters, the same
                // length as a hashed result.
                return imei + imei + "00";
            }
            
            // getBytes() uses the default charset, unlike md5 above which uses UTF-8, so non-ASCII
            // input can hash differently in the two methods.
            byte[] bytes = imei.getBytes();
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(bytes);
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < digest.length; i++) {
                int iByte = digest[i];
                // Adding 256 maps a negative byte to 128 to 255, e.g. -16 becomes 240 and is
                // written "f0"; values below 16 get a leading zero, so 5 is written "05".
                if (iByte < 0) {
                    iByte = 256 + iByte;
                }
                if (iByte < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(iByte));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
	
	/**
	 * 启动UpdateService下载APK
	 */
	public static void downloadAPK(int productId, String productPath, String link, String productName, Context context) {
		// A null context does nothing at all; otherwise a toast names the product, and only a
		// non-null, non-empty link starts the service.
		if (context != null) {
			if (link != null && !link.equals("")) {
				Toast.makeText(context, new StringBuffer()
				.append("\"")
				.append(productName)
				.append("\"")
				.append("开始下载").toString(), Toast.LENGTH_SHORT).show();
				// UpdateService receives the product name and link as extras under "mogo_title"
				// and "mogo_link"; productId and productPath are not passed on.
				Intent intent = new Intent(context, UpdateService.class);
		        intent.putExtra("mogo_title", productName);
		        intent.putExtra("mogo_link", link);
				context.startService(intent);
			} else {
				Toast.makeText(context, new StringBuffer()
				.append("\"")
				.append(productName)
				.append("\"")
				.append("下载地址存在异常").toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	

	/**
	 * 获取加密的字符串
	 * @param ensource
	 * @return
	 */
	public static String encrypt(String ensource) {
		// Returns a 32-character string built from the MD5 of the default-charset bytes, or null
		// when MD5 is unavailable; it differs from md5 because digits come from the table below,
		// not standard hex.
		byte[] plainByte = ensource.getBytes();
		
		char[] md5table = { '9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8', '7', '2', 'a', '5', 'f', '4' };
		String encryString = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(plainByte);
			byte[] encryted = md5.digest();
			char[] encrybytes = new char[32];

			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte digestByte = encryted[i];
				// The byte widens to a sign-extended int, so the mask keeps just the high nibble,
				// e.g. -1 becomes 0xFFFFFFFF, shifts to 0x0FFFFFFF and masks to 15; the low nibble
				// is masked directly, and both index the 16-entry table.
				encrybytes[k++] = md5table[digestByte >>> 4 & 0xf];
				encrybytes[k++] = md5table[digestByte & 0xf];
			}
			encryString = new String(encrybytes);
		} catch (NoSuchAlgorithmException e) {
			 // ignore
		}
		return encryString;
	}
	
	 /**
	  * Reads the package name from an APK file without installing it; returns null when the
	  * archive can't be parsed, and only the package name is used from the result.
	  */
	 public static String getApkPackageName(Context context, String apkPath) {  
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        String packageName = null;

        if (packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
             packageName = applicationInfo.packageName;
        }
        return packageName;
	}
}
