/*
 * Ad-rendering WebView that sets up JavaScript and storage settings and wires together an MRAID
 * controller, a view handler and a JavaScript bridge. It also finds the device's sensors and holds
 * script templates for passing readings to the page's sdkDeviceInfo object. The constructor
 * discovers which default sensors exist and records them in the has* flags. onAttachedToWindow
 * registers listeners for the sensors found, and onDetachedFromWindow unregisters them, toggling
 * sensorsRegistered. loadUrlIfReady runs a url only after both setPageReady(true) and
 * registration, while updateSensorSupport and loadSensorStatus tell the page what is available.
 * Host code plugs in lifecycle, display, orientation and load listeners through setters, and the
 * notify methods forward events to them when set.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.callback.RequestCodeHolder;
import com.ixrilix.android.ads.listener.AdDataListener;
import com.ixrilix.android.ads.listener.AdInfoListener;
import com.ixrilix.android.ads.listener.AdLifecycleListener;
import com.ixrilix.android.ads.listener.SingleListener;
import com.ixrilix.android.ads.mraid.MraidController;
import com.ixrilix.android.ads.mraid.OrientationChangeListener;
import com.ixrilix.android.ads.mraid.SdkJsBridge;
import com.ixrilix.android.ads.util.AdDisplayMode;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.util.AdState;

public final class AdWebView extends WebView {

	/**
	 * Created on the first attach and reused afterwards; enabled on every attach and disabled on
	 * detach.
	 */
	private OrientationEventListener orientationEventListener;
	/**
	 * Called by notifyOrientationChanged; ExpandDialog installs one in onCreate and clears it with
	 * null in dismiss.
	 */
	private OrientationChangeListener orientationChangeListener;
	SingleListener displayListener = null;
	SingleListener secondaryDisplayListener = null;
	private AdLifecycleListener lifecycleListener = null;
	private RequestCodeHolder viewListener;
	private String url;
	/**
	 * Holds the last non-null listener passed to setOnTouchListener; see that override for how
	 * null is handled.
	 */
	private View.OnTouchListener userTouchListener;
	private String mraidVersion;
	private AdLoadListener adHandler = null;
	int lastOrientation;
	protected float rotationX;
	protected int pendingCount;
	protected float rotationY;
	protected float rotationZ;
	protected float tiltX;

	/**
	 * 标记当前的webview已经加载完成广告
	 */
	protected boolean pageReady = false;
	/**
	 * Parsed from Build.VERSION.SDK in the constructor; stays 0 if parsing fails, which skips
	 * every version-gated branch there.
	 */
	protected int sdkVersionCode = 0;

	/**
	 * 
	 * 记录当前的webview的显示方式
	 * 
	 */
	AdDisplayMode displayMode = AdDisplayMode.inline;
	/**
	 * Gates both injectJavascript and the position and size updates in onSizeChanged; false until
	 * setJsInjectionEnabled(true).
	 */
	boolean jsInjectionEnabled = false;
	/**
	 * True from a registering onAttachedToWindow until the next onDetachedFromWindow, and only
	 * ever set while sensorManager is non-null; also one of the three conditions in
	 * loadUrlIfReady.
	 */
	private boolean sensorsRegistered = false;
	private boolean init = false;
	private boolean transparent = true;
	String expandUrl = null;
	String resizeUrl = null;
	/**
	 * Kept as a string rather than a boolean; holds "false" until setExpandProperties replaces it.
	 */
	String expandProperties = "false";
	/**
	 * Starts at -1 and is overwritten in the constructor with the Configuration orientation at
	 * creation time.
	 */
	int orientation = -1;
	/**
	 * Both stay empty until loadSensorStatus stores the values it last sent to the page.
	 */
	private String lbs = "";
	private String mpp = "";

	protected float[] gravityValues = new float[3];
	protected float[] linearAccelValues = new float[3];
	protected float[] accelerometerValues = new float[3];

	/**
	 * The last accuracy reported by the motion sensors
	 */
	protected int lastAccuracy = SensorManager.SENSOR_STATUS_UNRELIABLE;

	Object accelLock = new Object();
	protected float[] gyroscopeValues = new float[3]; // gx, gy, gz
	protected float[] orientationAngles = new float[3];
	protected float[] rotationMatrix = new float[9];
	Object orientationLock = new Object();
	Object sensorLock = new Object();

	/**
	 * Eight %s slots filled by updateSensorSupport in order: devicemotion from hasAnySensor,
	 * deviceorientation from hasAccelerometer, then temperature, atmpressure, deviceproximity,
	 * devicelight and devicemagneticfield from their has* flags, and blow from the RECORD_AUDIO
	 * permission; ambienttemperature is always false.
	 */
	private String sensorStatusScript = "{'devicemotion':%s,'deviceorientation':%s,'temperature':%s,'ambienttemperature':false,'atmpressure':%s,'deviceproximity':%s,'devicelight':%s,'devicemagneticfield':%s,'blow':%s}";
	/**
	 * Nine %f slots in order: acceleration x, y, z, acceleration including gravity x, y, z, then
	 * rotation rate beta, gamma, alpha; the typeof guard makes the script do nothing on pages
	 * without sdkDeviceInfo.
	 */
	String deviceMotionScript = "javascript: if (typeof sdkDeviceInfo != 'undefined') {sdkDeviceInfo.fireEvent('devicemotion', { type:'devicemotion', acceleration: { x: %f, y: %f, z: %f }, accelerationIncludingGravity: { x: %f, y: %f, z: %f }, rotationRate: { beta: %f, gamma: %f, alpha: %f } });}void(0);";
	String deviceOrientationScript = "javascript: if (typeof sdkDeviceInfo != 'undefined') {sdkDeviceInfo.fireEvent('deviceorientation', { type:'deviceorientation',beta: %f, gamma: %f, alpha: %f})}void(0);";
	String temperatureScript = "javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('temperature',{type:'temperature',f:'%f',c:'%f',k:'%f'})}";
	String pressureScript = "javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('atmpressure',{type:'atmpressure', value:'%f'})}";
	String proximityScript = "javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('deviceproximity',{type:'deviceproximity',value:'%s'})}";
	String lightScript = "javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('devicelight',{type:'devicelight',value:'%s'})}";
	String magneticScript = "javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('devicemagneticfield',{type:'devicemagneticfield',value:'%s',x:'%f',y:'%f',z:'%f'})}";

	/**
	 * Set once in the constructor and never cleared; all stay false when sensor lookup is skipped.
	 * hasAnySensor is true if at least one of linear acceleration, accelerometer or gyroscope
	 * exists.
	 */
	boolean hasAnySensor = false;
	boolean hasAccelerometer = false;
	boolean hasTemperature = false;
	boolean hasPressure = false;
	boolean hasProximity = false;
	boolean hasLight = false;
	boolean hasMagnetometer = false;

	/**
	 * Two %s slots, filled by loadSensorStatus with lbs and then mpp.
	 */
	String setSdkInfoScript = "javascript:if(typeof sdkDeviceInfo !='undefined')sdkDeviceInfo.setSDKInfo({display:'android',sensor:1,sdkV:'3.1.1',lbs:'%s',mpp:'%s'});";

	/**
	 * One listener per sensor type, each built around this view; a listener is registered only
	 * when its sensor was found in the constructor.
	 */
	SensorEventListener motionListener = new MotionSensorListener(this);
	SensorEventListener accelerometerListener = new AccelerometerSensorListener(this);
	SensorEventListener gyroscopeListener = new GyroscopeSensorListener(this);
	SensorEventListener magnetometerListener = new MagneticFieldSensorListener(this);
	SensorEventListener lightListener = new LightSensorListener(this);
	SensorEventListener proximityListener = new ProximitySensorListener(this);
	SensorEventListener pressureListener = new PressureSensorListener(this);
	SensorEventListener temperatureListener = new TemperatureSensorListener(this);

	private int[] screenLocation = new int[2];
	protected Context context;
	MraidController mraidController;
	private AdViewHandler viewController;
	private SdkJsBridge jsBridge;
	DisplayMetrics displayMetrics;
	protected SensorManager sensorManager;
	protected Sensor linearAccelSensor;
	protected Sensor accelerometerSensor;
	protected Sensor gyroscopeSensor;
	protected Sensor magnetometerSensor;
	protected Sensor lightSensor;
	protected Sensor pressureSensor;
	protected Sensor proximitySensor;
	protected Sensor temperatureSensor;

	/**
	 * Settings and bridges are configured before sensor lookup; any sensor field stays null when
	 * that sensor is absent or the device check skips lookup, and later code tests for null before
	 * registering.
	 */
	@SuppressWarnings("deprecation")
	public AdWebView(Context context) {
		super(context);

		this.context = context;

		try {
			sdkVersionCode = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		getSettings().setJavaScriptEnabled(true);
		getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		getSettings().setDefaultTextEncodingName("utf-8");

		// 不支持手势缩放
		getSettings().setSupportZoom(false);
		getSettings().setUseWideViewPort(false);

		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		getSettings().setAllowFileAccess(true);
		getSettings().setAllowFileAccess(true);
		getSettings().setDomStorageEnabled(true);
		getSettings().setLoadWithOverviewMode(true);
		getSettings().setGeolocationEnabled(true);
		getSettings().setDatabaseEnabled(true);
		setScrollbarFadingEnabled(true);

		/**
		 * 支持flash插件
		 */
		if (sdkVersionCode >= android.os.Build.VERSION_CODES.FROYO) {
			// setPluginState and the ON constant are reached by name through reflection; any
			// failure, such as the method not existing, is printed and the view carries on without
			// plugin support.
			try {
				WebSettings settings = getSettings();
				Class<?> configClass = settings.getClass()
						.getClassLoader()
						.loadClass("android.webkit.WebSettings$PluginState");
				Method setPluginState = settings.getClass().getMethod("setPluginState",
						configClass);
				Object pluginStateOn = configClass.getField("ON").get(configClass);
				setPluginState.invoke(settings, pluginStateOn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The MRAID controller and view handler both take this view, and the bridge is wired to
		// the view handler and the controller.
		mraidController = new MraidController(context, this);
		viewController = new AdViewHandler(context, this);
		jsBridge = new SdkJsBridge(viewController, context);
		jsBridge.setController(mraidController);
		// Before 4.2 a page can reach any Java class through a bridge object, so none is added.
		if (sdkVersionCode >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			addJavascriptInterface(jsBridge, "adchinasdk");
		}
		// Read once, so displayMetrics and orientation reflect the resources at construction time.
		displayMetrics = context.getResources().getDisplayMetrics();
		orientation = context.getResources().getConfiguration().orientation;

		setWebChromeClient(new AdWebChromeClient(this));
		setWebViewClient(new AdWebViewClient(this));

		// 模拟器上不获取传感器
		if (!"sdk".equals(Build.MODEL) && !"sdk".equals(Build.PRODUCT)
				&& !"generic".equals(Build.DEVICE)) {
			sensorManager = (SensorManager) this.context
					.getSystemService(Context.SENSOR_SERVICE);

			// Linear acceleration is looked up by reflection, reading the TYPE_LINEAR_ACCELERATION
			// constant and calling getDefaultSensor by name, only on API 9 and above; a failure is
			// printed and leaves linearAccelSensor null.
			if (sdkVersionCode >= 9) {
				try {
					Method getDefaultSensorMethod = sensorManager.getClass().getMethod(
							"getDefaultSensor", int.class);
					Field TYPE_LINEAR_ACCELERATION = Sensor.class
							.getField("TYPE_LINEAR_ACCELERATION");
					linearAccelSensor = (Sensor) getDefaultSensorMethod.invoke(sensorManager,
							TYPE_LINEAR_ACCELERATION
									.getInt(Sensor.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// getDefaultSensor returns null for a type the device lacks, and the null checks below
			// turn each result into a has* flag.
			accelerometerSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			gyroscopeSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			magnetometerSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
			pressureSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_PRESSURE);
			proximitySensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			temperatureSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_TEMPERATURE);

			// Example: a device with only an accelerometer ends with hasAnySensor and
			// hasAccelerometer true and every other flag false.
			if ((linearAccelSensor != null || accelerometerSensor != null || gyroscopeSensor != null)) {
				hasAnySensor = true;
			}
			if (accelerometerSensor != null) {
				hasAccelerometer = true;
			}
			if (magnetometerSensor != null)
				hasMagnetometer = true;
			if (temperatureSensor != null) {
				hasTemperature = true;
			}
			if (lightSensor != null) {
				hasLight = true;
			}
			if (pressureSensor != null) {
				hasPressure = true;
			}
			if (proximitySensor != null) {
				hasProximity = true;
			}

		}

	}

	/**
	 * Static entry point that forwards to the private synchronized loadUrlIfReady on the given
	 * view.
	 */
	static void requestLoadUrl(AdWebView view, boolean withSensorStatus, String url) {
		view.loadUrlIfReady(withSensorStatus, url);
	}

	/**
	 * 页面加载完成且传感器已注册时才装载url
	 * 
	 * @param url
	 */
	private synchronized void loadUrlIfReady(boolean withSensorStatus, String url) {
		// If any of the three is false, the url is dropped rather than queued. For example, before
		// the first attach sensorsRegistered is false, so nothing loads even after
		// setPageReady(true); when sensor lookup was skipped, sensorManager is null, registration
		// never happens and this never loads.
		if (pageReady && sensorsRegistered && withSensorStatus) {
			loadUrl(url);
		}
	}

	public final void notifyExpandStart() {
		if (lifecycleListener != null) {
			lifecycleListener.onExpandStart();
		}
	}

	public final void setLifecycleListener(AdLifecycleListener lifecycleListener) {
		this.lifecycleListener = lifecycleListener;
	}

	public final void setAdDataListener(AdDataListener listener) {
		if (viewController != null) {
			viewController.setPrimaryListener(listener);
		}
	}

	public final void setAdInfoListener(AdInfoListener listener) {
		if (viewController != null) {
			viewController.setSecondaryListener(listener);
		}
	}

	public final void setDisplayListener(SingleListener displayListener) {
		this.displayListener = displayListener;
	}

	public final void setJsCommand(AdEventCallback jsCommand) {
		if (jsBridge!=null) {
			jsBridge.setEventCallback(jsCommand);
		}
	}

	public final void setOrientationChangeListener(
			OrientationChangeListener orientationChangeListener) {
		this.orientationChangeListener = orientationChangeListener;
	}

	public final void setViewListener(RequestCodeHolder handler) {
		this.viewListener = handler;
	}

	public final void setAdListener(
			AdLoadListener adLoadListener) {
		this.adHandler = adLoadListener;
	}

	public final void setDisplayMode(AdDisplayMode displayMode) {
		this.displayMode = displayMode;
	}

	public final void setAdUrl(String url) {
		this.url = url;
	}

	/**
	 * Sends lbs and mpp to the page first and stores them afterwards, so getLbs and getMpp report
	 * the last values sent; shares the instance lock with loadUrlIfReady.
	 */
	public final synchronized void loadSensorStatus(String lbs, String mpp) {
		loadUrl(String.format(setSdkInfoScript, lbs, mpp));

		this.lbs = lbs;
		this.mpp = mpp;
	}

	public final void setExpandProperties(String expandUrl, String resizeUrl,
			String expandProperties) {
		this.expandUrl = expandUrl;
		this.resizeUrl = resizeUrl;
		this.expandProperties = expandProperties;
	}

	public final void setJsInjectionEnabled(boolean jsInjectionEnabled) {
		this.jsInjectionEnabled = jsInjectionEnabled;
	}

	public final void notifyExpandEnd() {
		if (lifecycleListener != null) {
			lifecycleListener.onExpandEnd();
		}
	}

	public final void setSecondaryDisplayListener(
			SingleListener secondaryDisplayListener) {
		this.secondaryDisplayListener = secondaryDisplayListener;
	}

	/**
	 * Prepends the javascript: scheme; when injection is disabled only a warning is logged, and an
	 * exception from loadUrl is logged with its message instead of being thrown.
	 */
	public final void injectJavascript(String string) {
		try {
			if (jsInjectionEnabled) {
				loadUrl("javascript:" + string);
			} else {
				AdLog.warn("injectJavascript disabled, skipping");
			}
		} catch (Exception e) { // catch and ignore exceptions due to invalid js
			String message = "injectJavascript - exception %s";
			AdLog.warn(String.format(message, e.getMessage()));
		}
	}

	public final void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public final void notifyResizeStart() {
		if (lifecycleListener != null) {
			lifecycleListener.onResizeStart();
		}
	}

	public final void setMraidVersion(String version) {
		mraidVersion = version;
	}

	/**
	 * One of the three conditions checked by loadUrlIfReady.
	 */
	public final void setPageReady(boolean pageReady) {
		this.pageReady = pageReady;
	}

	public final void notifyResizeEnd() {
		if (lifecycleListener != null) {
			lifecycleListener.onResizeEnd();
		}
	}

	public final void notifyVideoStart() {
		if (lifecycleListener != null) {
			lifecycleListener.onVideoStart();
		}
	}

	public final void notifyVideoEnd() {
		if (lifecycleListener != null) {
			lifecycleListener.onVideoEnd();
		}
	}

	public final AdLoadListener getAdHandler() {
		return adHandler;
	}

	public final AdLifecycleListener getLifecycleListener() {
		return lifecycleListener;
	}

	public final String getAdUrl() {
		return url;
	}

	public final boolean isTransparent() {
		return transparent;
	}

	public final AdDisplayMode getDisplayMode() {
		return displayMode;
	}

	public final MraidController getMraidController() {
		return mraidController;
	}

	public final SdkJsBridge getJsBridge() {
		return jsBridge;
	}

	public final AdViewHandler getViewController() {
		return viewController;
	}

	/**
	 * The blow entry is true when RECORD_AUDIO is granted to this app or its caller, and the other
	 * entries come from the flags set in the constructor.
	 */
	public final void updateSensorSupport() {
		boolean hasRecordingAudio = false;
		if (context
				.checkCallingOrSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			hasRecordingAudio = true;
		}

		String sensor = String.format(sensorStatusScript,
				String.valueOf(hasAnySensor),
				String.valueOf(hasAccelerometer),
				String.valueOf(hasTemperature),
				String.valueOf(hasPressure),
				String.valueOf(hasProximity),
				String.valueOf(hasLight),
				String.valueOf(hasMagnetometer),
				String.valueOf(hasRecordingAudio));

		AdLog.debug("sensor js =" + sensor);
		// The typeof guard skips the call if the page has not defined sdkDeviceInfo yet.
		loadUrl("javascript:if(typeof sdkDeviceInfo !='undefined'){"
				+ "sdkDeviceInfo.setSupports(" + sensor + ");}");

	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (orientationEventListener == null) {
			orientationEventListener = new AdOrientationEventListener(this, context);
		}
		orientationEventListener.enable();

		// The page gets the sensors' events once it is ready; onDetachedFromWindow unregisters them.
		if (!sensorsRegistered && sensorManager != null) {
			// Each sensor is registered at SENSOR_DELAY_UI only if it was found, yet
			// sensorsRegistered becomes true even when none were found, as long as sensorManager
			// exists.
			registerSensor(motionListener, linearAccelSensor);
			registerSensor(accelerometerListener, accelerometerSensor);
			registerSensor(gyroscopeListener, gyroscopeSensor);
			registerSensor(magnetometerListener, magnetometerSensor);
			registerSensor(lightListener, lightSensor);
			registerSensor(proximityListener, proximitySensor);
			registerSensor(temperatureListener, temperatureSensor);
			registerSensor(pressureListener, pressureSensor);
			sensorsRegistered = true;
		}
	}

	/**
	 * A null sensor is skipped, so absent hardware adds no registration.
	 */
	private void registerSensor(SensorEventListener listener, Sensor sensor) {
		if (sensor != null) {
			sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Disabling rather than discarding the listener lets the next attach re-enable the same
		// instance.
		if (orientationEventListener != null) {
			orientationEventListener.disable();
		}

		// sensorsRegistered is only true after registration through a non-null sensorManager, so
		// it is usable here. Each pair is unregistered to match its registerSensor call, and
		// clearing the flag lets a later attach register again.
		if (sensorsRegistered) {
			
			AdLog.debug("webview unregisterSensor");
			
			if (motionListener != null && linearAccelSensor != null)
				sensorManager.unregisterListener(motionListener,
						linearAccelSensor);
			if (accelerometerListener != null && accelerometerSensor != null)
				sensorManager.unregisterListener(accelerometerListener,
						accelerometerSensor);
			if (gyroscopeListener != null && gyroscopeSensor != null) {
				sensorManager.unregisterListener(gyroscopeListener,
						gyroscopeSensor);
			}
			if (magnetometerListener != null && magnetometerSensor != null) {
				sensorManager.unregisterListener(magnetometerListener,
						magnetometerSensor);
			}
			if (lightListener != null && lightSensor != null) {
				sensorManager.unregisterListener(lightListener, lightSensor);
			}
			if (proximityListener != null && proximitySensor != null) {
				sensorManager.unregisterListener(proximityListener,
						proximitySensor);
			}
			if (temperatureListener != null && temperatureSensor != null) {
				sensorManager.unregisterListener(temperatureListener,
						temperatureSensor);
			}
			if (pressureListener != null && pressureSensor != null) {
				sensorManager.unregisterListener(pressureListener,
						pressureSensor);
			}

			sensorsRegistered = false;
		}

	}

	@Override
	protected final void onSizeChanged(int w, int h, int ow, int oh) {

		AdLog.debug("adwebview onsizeChanged new w,h=" + w + "," + h);
		if (jsInjectionEnabled) {
			int[] location = new int[2];
			getLocationOnScreen(location);
			int locationX = location[0];
			int locationY = location[1];
			if (mraidController != null) {
				mraidController.setCurrentPosition(locationX, locationY, w, h);
			}

			if ((mraidController.getState() == AdState.expanded)
					|| (mraidController.getState() == AdState.resized)) {
				AdLog.debug("mraid.fireSizeChangeEvent wh=" + w + "," + h);
				mraidController.fireSizeChangeEvent(w, h);
			}

		}

		super.onSizeChanged(w, h, ow, oh);

	}

	public final String getLbs() {
		return lbs;
	}

	public final String getMpp() {
		return mpp;
	}

	/**
	 * Forwards to the orientation listener if one is set, such as the ExpandOrientationListener
	 * installed while an ExpandDialog is showing.
	 */
	public final void notifyOrientationChanged() {
		if (orientationChangeListener != null) {
			orientationChangeListener.onOrientationChanged();
		}
	}

	public final View.OnTouchListener getUserTouchListener() {
		return userTouchListener;
	}

	@Override
	public final void setOnTouchListener(View.OnTouchListener userTouchListener) {
		if (userTouchListener != null) {
			this.userTouchListener = userTouchListener;
		}
		super.setOnTouchListener(userTouchListener);
	}

	public final String getMraidVersion() {
		return mraidVersion;
	}

}
