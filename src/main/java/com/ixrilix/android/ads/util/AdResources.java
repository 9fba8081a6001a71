package com.ixrilix.android.ads.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.ixrilix.android.ads.AdSdk;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 统一管理资源文件,自动查询对应file的资源文件.
 * 
 * 广告宽度处理:ixrilixWidth为device-width, ixrilixWidth为adverWidth
 * 
 */
public final class AdResources {

	private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Matches a script tag whose src is exactly mraid.js, with an optional type attribute before
	 * it, either self-closing or followed by an empty closing tag, e.g. <script
	 * src='mraid.js'></script>; one or more spaces separate the parts.
	 */
	private static final Pattern mraidScriptPattern = Pattern
			.compile("<script[ ]+(type=['\"]text/javascript['\"][ ]+)?src=['\"]mraid\\.js['\"](/>|></script>)");
	/**
	 * Same tag shape but for ixrilix.js, and it matches only when the tag sits inside an HTML
	 * comment; spaces are allowed between the comment marks and the tag.
	 */
	private static final Pattern ixrilixScriptPattern = Pattern
			.compile("<!--[ ]*<script[ ]+(type=['\"]text/javascript['\"][ ]+)?src=['\"]ixrilix\\.js['\"](/>|></script>)[ ]*-->");
	/** 注入页面的SDK参数脚本模板. */
	private static String scriptTemplate = "<script type='text/javascript'>_acSDK={};_acSDK.display='android';_acSDK.sensor=1;_acSDK.sdkV='3.1.1';_acSDK.lbs='%s';_acSDK.mpp='%s';</script>";

	/**
	 * Divides and rounds to the nearest int, e.g. 300 px at density 2.0 gives 150 dip, and 301 px
	 * gives 150.5, which Math.round turns into 151.
	 */
	public static int pixelsToDip(int numberPx, float density) {
		return Math.round(numberPx / density);
	}

	/**
	 * 加载本地资源或assets文件夹下的文件。
	 * 
	 * @param context
	 *            the context
	 * @param filename
	 *            the filename
	 * 
	 * @return the bitmap
	 */
	public static Bitmap loadBitmap(final Context context, final String filename) {
		Bitmap loadedBitmap = null;
		// A resource id that AdSdk registers under this file name wins; the assets folder is tried
		// only when that path yields no bitmap.
		if (AdSdk.getResourceIds().containsKey(filename)) {
			int resId = (Integer) AdSdk.getResourceIds().get(filename);
			// Skips decoding when the id has no resource name in this context's resources.
			if (resourceExists(context.getResources(), resId))
				loadedBitmap = BitmapFactory.decodeResource(
						context.getResources(), resId);
		}

		if (loadedBitmap == null) {
			// Fallback to the assets folder; the stream is closed right after decoding, whether or
			// not a bitmap came out.
			InputStream is = AdResources.openAsset(context, filename);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// ARGB_8888 keeps full alpha and colour at four bytes per pixel.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory.decodeStream(is, null, options);
			AdResources.closeInputStream(is);
			int w = options.outWidth;
			int h = options.outHeight;
		}
		return loadedBitmap;
	}

	/**
	 * Returns the external storage root only in the MEDIA_MOUNTED state, otherwise the empty
	 * string, so callers test for "" rather than null.
	 */
	public static String getSdCardPath() {
		String sdDir = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().toString();
		}
		return sdDir;
	}

	/**
	 * 获取网络运营商代码中的MNC部分（后两位），无法获取时返回空串
	 */
	public static String getMobileNetworkCode(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = manager.getNetworkOperator();
		// The operator string is MCC followed by MNC; only the five-character form is accepted,
		// e.g. "12345" becomes "45", while a six-character or empty operator yields "".
		if (operator.length() == 5) {
			operator = operator.substring(3);
		} else {
			operator = "";
		}
		return operator;
	}

	/**
	 * Same steps as buildHtml, but the html and base url come from the AdMaterial, the material is
	 * marked as MRAID when the tag is found, and the viewport width becomes the ad width rather
	 * than device-width. Returns null when mraid.js cannot be installed.
	 */
	public static String buildAdHtml(Context context, AdMaterial adV,
			String locString, String macidLast2bytes) {
		String htmlString = adV.getHtml();
		// locString and macidLast2bytes fill the two %s slots of scriptTemplate in that order.
		String script = String.format(scriptTemplate, locString,
				macidLast2bytes);
		String result = htmlString;
		Matcher matcher = mraidScriptPattern.matcher(htmlString);
		if (matcher.find()) {
			adV.markAsMraid();
			// The copy lives in the app's private files directory and is reused across calls,
			// because installAsset does nothing when the file already exists.
			File tempFile = new File(context.getFilesDir(), "mraid.js");
			installAsset(context, "mraid.js", tempFile);
			if (!tempFile.exists()) {
				AdLog.error("mraid.js不存在");
				return null;
			}
			String mraidPath = tempFile.getAbsolutePath();
			if (mraidPath != null && mraidPath.length() > 0) {
				String mraidJs = "<script src=" + "\"file://" + mraidPath
						+ "\"" + " type=\"text/javascript\"></script>";
				// Every matching tag is replaced, so the parameter script is injected once for
				// each mraid.js tag.
				result = mraidScriptPattern.matcher(htmlString).replaceAll(
						script + mraidJs);
				result = wrapWithHead(
						result,
						adV.getUrl().substring(0,
								adV.getUrl().lastIndexOf("/") + 1));
				// wrapWithHead leaves the literal ixrilixWidth in the viewport meta. Here it
				// becomes the ad width; when the width is null the placeholder stays as is.
				if (adV.getWidth() != null) {
					result = result.replace("ixrilixWidth",
							adV.getWidth());
				}
			}
		}
		// ixrilix.js注释脚本按原始html替换
		Matcher matcherAcJs = ixrilixScriptPattern.matcher(htmlString);
		if (matcherAcJs.find()) {
			String acjsContent = "";
			// A base tag is added only when the page has none, so relative urls in the page
			// resolve against the ad url's directory.
			if (!htmlString.contains("<base href="))
				acjsContent = acjsContent
						+ "<base href=\""
						+ adV.getUrl().substring(0,
								adV.getUrl().lastIndexOf("/") + 1) + "\"/>";
			result = ixrilixScriptPattern.matcher(htmlString).replaceAll(
					script + acjsContent);
		}
		return result;
	}

	/**
	 * 将html中的mraid.js脚本替换为应用内部文件地址，并注入SDK参数脚本。
	 * 
	 * @param context
	 *            上下文
	 * 
	 * @param htmlString
	 *            原始html
	 * 
	 * @return 处理后的html，mraid.js不存在时返回null
	 */
	public static String buildHtml(Context context, String htmlString,
			String reqUrl, String locString, String macidLast2bytes) {
		String script = String.format(scriptTemplate, locString,
				macidLast2bytes);
		String result = htmlString;
		Matcher matcher = mraidScriptPattern.matcher(htmlString);
		if (matcher.find()) {
			// installAsset leaves no file behind when the copy fails, so this exists check is what
			// turns a failed install into a null result.
			File tempFile = new File(context.getFilesDir(), "mraid.js");
			installAsset(context, "mraid.js", tempFile);
			if (!tempFile.exists()) {
				return null;
			}
			AdLog.debug("mraid.js length = " + tempFile.length());
			String mraidPath = tempFile.getAbsolutePath();
			if (mraidPath != null && mraidPath.length() > 0) {
				String mraidJs = "<script src=" + "\"file://" + mraidPath
						+ "\"" + " type=\"text/javascript\"></script>";
				result = mraidScriptPattern.matcher(htmlString).replaceAll(
						script + mraidJs);

				result = wrapWithHead(result,
						reqUrl.substring(0, reqUrl.lastIndexOf("/") + 1));
				// Here the placeholder becomes device-width, so the page lays out at the screen
				// width.
				if (result.contains("ixrilixWidth")) {
					result = result.replace("ixrilixWidth",
							"device-width");
				}
			}
		}
		// ixrilix.js注释脚本按原始html替换
		Matcher matcherAcJs = ixrilixScriptPattern.matcher(htmlString);
		if (matcherAcJs.find()) {
			String acjsContent = "";
			if (!htmlString.contains("<base href="))
				acjsContent = acjsContent
						+ "<base href=\""
						+ reqUrl.substring(0, reqUrl.lastIndexOf("/") + 1)
						+ "\"/>";
			result = ixrilixScriptPattern.matcher(htmlString).replaceAll(
					script + acjsContent);
		}
		return result;
	}

	/** Puts a file the SDK ships in its assets (such as mraid.js) where it is wanted, once. */
	private static void installAsset(Context context, String name, File file) {
		// A file already present skips the copy; a missing asset also returns quietly because
		// openAsset yields null.
		InputStream in = file.exists() ? null : openAsset(context, name);
		if (in == null) {
			return;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// readStreamBytes reads the whole asset into memory and closes the input stream before
			// the write happens.
			out.write(readStreamBytes(in));
		} catch (IOException e) {
			AdLog.error("asset not installed: " + name);
			// A partly written file is removed so the callers' exists check rejects it and the
			// next call retries the copy.
			file.delete();
		} finally {
			closeOutputStream(out);
		}
	}

	/**
	 * Reads with the platform default charset in chunks of 1000 chars until read returns -1; on an
	 * IOException the text read so far is returned.
	 */
	public static String streamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(is);
			char[] buffer = new char[1000];
			int index = -1;
			while ((index = isr.read(buffer)) >= 0) {
				sb.append(buffer, 0, index);
			}
		} catch (IOException e) {
			AdLog.error("convertStreamToString:" + e.toString());
		} finally {
			closeInputStream(is);
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 按指定格式返回当前时间.
	 * 
	 * @param style
	 *            the date format
	 * 
	 * @return the string
	 */
	public static String formatCurrentDate(String style) {
		Date now = new Date();
		// A new SimpleDateFormat per call keeps this non-thread-safe class unshared; it formats in
		// the default locale and time zone, and an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat dateFmt = new SimpleDateFormat(style);
		return dateFmt.format(now);
	}

	/**
	 * Puts the fragment inside a full document with a zero-margin body and a viewport meta, so
	 * htmlString is expected to be body content.
	 */
	private static String wrapWithHead(String htmlString, String base) {
		StringBuffer sb = new StringBuffer();
		// The viewport content holds the ixrilixWidth placeholder, which callers must substitute
		// after wrapping.
		sb.append("<html><head>");
		sb.append("<meta name=\"viewport\" content=\"width=ixrilixWidth,target-densitydpi=device-dpi,user-scalable=yes\">"
				+ "<style>body{margin: 0px; padding: 0px;}</style>");
		// If either argument is null no base tag is written; a null html is then appended as the
		// text "null".
		if (htmlString != null && base != null) {
			if (!htmlString.contains("<base href=")) {
				sb.append("<base href=\"" + base + "\"/>");
			}
		}
		sb.append("</head>");
		sb.append("<body>");
		sb.append(htmlString);
		sb.append("</body></html>");
		return sb.toString();
	}

	/**
	 * Each argument goes through StringBuffer.append(Object), so null shows as "null" and numbers
	 * as decimal text, e.g. (1080, "x", 1920) gives "1080x1920".
	 */
	public static String concat(Object... args) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < args.length; i++) {
			sb.append(args[i]);
		}
		return sb.toString();
	}

	/**
	 * 设置ImageView时解决原生图片太过占用内存的问题.
	 * 
	 * @param imageView
	 *            the image view
	 * @param originalImage
	 *            the original image
	 */
	public static void setImageSafely(final ImageView imageView,
			final Bitmap originalImage) {
		try {
			imageView.setImageBitmap(originalImage);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * 关闭io流.
	 * 
	 * @param out
	 *            the output stream
	 */
	public static void closeOutputStream(final OutputStream out) {
		if (out != null) {
			try {
				// Flushes before closing; an IOException from either call is ignored.
				out.flush();
				out.close();
			} catch (IOException e) {

			}
		}
	}

	/**
	 * 判断资源是否存在.
	 * 
	 * @param res
	 *            the res
	 * @param resourceId
	 *            the resource id
	 * 
	 * @return true, if successful
	 */
	public static boolean resourceExists(Resources res, int resourceId) {
		boolean ret = true;
		try {
			// getResourceName throws NotFoundException for an unknown id, and that is the only
			// failure treated as absence.
			res.getResourceName(resourceId);
		} catch (Resources.NotFoundException ex) {
			ret = false;
		}
		return ret;
	}

	public static int dipToPixels(int numberDip, float density) {
		// e.g. 50 dip at density 1.5 gives 75 px, and 51 dip gives 76.5, rounded to 77.
		return Math.round(numberDip * density);
	}

	/**
	 * 打开assets文件夹下的文件。
	 * 
	 * @param context
	 *            the context
	 * @param filename
	 *            the filename
	 * @return the input stream
	 */
	public static InputStream openAsset(Context context, final String filename) {
		InputStream ret = null;
		try {
			// Any exception, not only a missing file, yields null, so every caller must handle a
			// null stream.
			ret = context.getAssets().open(filename);
		} catch (Exception e) {

		}
		return ret;
	}

	/**
	 * 获取当前网络类型.
	 * 
	 * @param context
	 *            the context
	 * 
	 * @return the net type
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		String netType = "";
		// Empty when there is no active network or background data is off; an active network that
		// is not connected also gives "".
		if (info != null && cm.getBackgroundDataSetting()) {
			StringBuffer network = new StringBuffer();
			if (info.isConnected()) {
				network.append(info.getTypeName());
				// Gives e.g. "MOBILE,LTE", or just "WIFI" when the subtype name is empty.
				if (info.getSubtypeName().length() > 0) {
					network.append(",");
					network.append(info.getSubtypeName());
				}
			}
			netType = network.toString();
		}
		return netType;
	}

	/**
	 * Checks if is cached file timeout.
	 * 
	 * @param fileName
	 *            the file name
	 * 
	 * @return true, if is cached file timeout
	 */
	public static boolean isCacheExpired(String fileName) {
		boolean result = true;
		try {
			// Names shorter than 14 characters, or whose first 14 characters fail to parse, count
			// as expired. The prefix is read as yyyyMMddHHmmss in the default time zone, seven
			// calendar days are added, and the file is expired once that moment lies strictly
			// before now.
			if (fileName.length() >= 14) {
				String time = fileName.substring(0, 14);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = sdf.parse(time);
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				c.add(Calendar.DATE, 7);
				Date now = new Date();
				result = c.getTime().before(now);
			}
		} catch (ParseException e) {
			AdLog.error("isCachedFileTimeout:" + e.toString());
		}
		return result;
	}

	public static byte[] readStreamBytes(InputStream inputStream)
			throws IOException {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		byte[] data;

		// Reads in 1 KB chunks until end of stream, then closes the input stream; an IOException
		// from read propagates to the caller.
		while ((count = inputStream.read(buffer)) != -1) {
			bytestream.write(buffer, 0, count);
		}

		data = bytestream.toByteArray();
		inputStream.close();
		bytestream.flush();
		bytestream.close();
		return data;
	}

	/**
	 * Get image size which fit density.
	 * 
	 * @param ctx
	 *            Context
	 * @return size
	 */
	public static int getIconSizePx(Context ctx) {
		// Converts 64 dip to pixels; adding .5 before the int cast rounds positive values to
		// nearest, e.g. density 1.5 gives 96 and density 0.75 gives 48.
		return (int) (64 * ctx.getResources().getDisplayMetrics().density + .5f);
	}

	/**
	 * 关闭io流.
	 * 
	 * @param in
	 *            the in
	 */
	public static void closeInputStream(final InputStream in) {
		if (in != null) {
			try {
				in.close();

			} catch (IOException e) {

			}
		}
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// A null id is mapped to "" so callers never receive null.
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	public static String getAndroidId(Context context) {
		String androidId = android.provider.Settings.Secure.getString(
				context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			androidId = "";
		}
		return androidId;
	}

	/**
	 * 获取mac地址
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		String macaddress = "";
		// The result is "" when the wifi service, its connection info or the address is null;
		// otherwise colons are removed and letters upper-cased, e.g. "aa:bb:cc:dd:ee:ff" becomes
		// "AABBCCDDEEFF".
		if (wifi == null || wifi.getConnectionInfo() == null
				|| wifi.getConnectionInfo().getMacAddress() == null) {
		} else {
			macaddress = wifi.getConnectionInfo().getMacAddress();
			macaddress = macaddress.replace(":", "").toUpperCase();
		}
		return macaddress;
	}

	/**
	 * 判断是否有获取获取位置信息的权限
	 */
	public static boolean hasFineLocationPermission(Context context) {
		boolean hasPermission = false;
		try {
			// Any exception raised by the check leaves the result false.
			if (context
					.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				hasPermission = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasPermission;
	}

	/**
	 * 获取屏幕大小
	 */
	public static String getScreenSize(Context context) {
		DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
		return AdResources.concat(dMetrics.widthPixels, "x",
				dMetrics.heightPixels);
	}

	/**
	 * 判断屏幕是否旋转锁定的方向 如果可以旋转或开发者未配置，均可认为可以旋转
	 * 
	 * @param context
	 * @return 若允许转屏返回true；其他，false
	 */
	public static boolean isOrientationAllowed(Context context) {
		int result = 1;
		// A context that is not an Activity is reported as not allowed, since there is no activity
		// manifest entry to read.
		if (!(context instanceof Activity)) {
			return false;
		}
		try {
			Activity rootActivity = (Activity) context;
			ComponentName cn = rootActivity.getComponentName();
			ActivityInfo activityInfo = rootActivity.getPackageManager()
					.getActivityInfo(cn, PackageManager.GET_META_DATA);
			int config = activityInfo.screenOrientation;
			AdLog.debug("config orientation = " + config);
			// Only UNSPECIFIED and SENSOR count as allowed, so any other configured orientation,
			// including FULL_SENSOR or USER, gives false, as does an activity the package manager
			// cannot find.
			if (config == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
					|| config == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {

				AdLog.debug("开发者允许转屏");

			} else {
				AdLog.debug("开发者不允许转屏");
				result = 0;
			}
		} catch (PackageManager.NameNotFoundException e) {
			result = 0;
		}
		return result == 0 ? false : true;
	}

}
