package com.ixrilix.android.ads.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ixrilix.android.ads.AdSdk;
import com.ixrilix.android.ads.LbsConfig;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.util.AdResources;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background loop that fetches location settings once, then re-reads the location every
 * refreshMinutes (at least 15) while AdSdk.isRunning() is true.
 */
public final class LbsThread extends Thread {
    private Context context;
    private boolean useGps = false;

    public LbsThread(Context context, boolean needGps) {
        this.context = context;
        this.useGps = needGps;
    }

    /**
     * Posts a form body to the location endpoint and returns the response stream only on HTTP 200;
     * a non-200 reply or any exception yields null. For the settings request the body is
     * "type=2&json=&lct=".
     */
    private static InputStream requestPostLbs(int ptype, String dvid,
            String lctval) {
        try {
            URL url = new URL(AdSdk.getServerUrl() + "lbs.htm");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // The values are put into the body as they are, without URL encoding.
            String param = String.format("type=%s&json=%s&lct=%s",
                    new Object[] { String.valueOf(ptype), dvid, lctval });
            byte[] data = param.getBytes("utf-8");
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Charset", "UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(data);
            os.close();
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                return conn.getInputStream();
            }

        } catch (Exception e) {
            AdLog.error("requestPostLbs error is " + e.getMessage());
        }
        return null;
    }

    /**
     * Sends a type-1 request. Coordinates are applied only when "et" is 0; when it is 1 an error
     * is logged, and any other value is ignored.
     */
    static void requestLbs(String lctval, String dvid) {
        try {
            AdLog.debug("requestLbs type = 1");
            InputStream in = requestPostLbs(1, dvid, lctval);
            if (null != in) {
                String content = AdResources.streamToString(in);
                AdLog.debug(content);
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("et")) {
                    int et = jsonObject.getInt("et");
                    if (et == 1) {
                        AdLog.debug("Lbs getLbsJson 异常");
                    } else if (et == 0) {
                        if (jsonObject.has("lat")) {
                            LbsConfig.latitude = jsonObject.getDouble("lat");
                        }
                        if (jsonObject.has("lon")) {
                            LbsConfig.longitude = jsonObject.getDouble("lon");
                        }
                    }
                } else {
                    AdLog.debug("can't get lbsJson content from server");
                }
            }
        } catch (JSONException e) {
            AdLog.debug("Lbs getLbsJson 异常");
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // Set true again at the start of each pass; a pass without a GPS fix clears it and takes
        // the fallback branch.
        boolean hasGpsFix = true;
        AdLog.debug("LbsThread start");
        // Set before any network call, so it is already true even if the settings request fails.
        LbsConfig.started = true;
        JSONObject jsonObject = null;
        // 获取刷新时间信息
        fetch: {
            try {
                AdLog.debug("requestLbs type = 2");
                // Settings request: "rt" sets the refresh interval and "gps" sets useGps.
                InputStream in = requestPostLbs(2, "", "");
                if (null == in) {
                    // With no response, all parsing below is skipped: refreshMinutes keeps its
                    // earlier value and useGps keeps the constructor value.
                    break fetch;
                }
                String content = AdResources.streamToString(in);
                AdLog.debug(content);
                jsonObject = new JSONObject(content);
            } catch (Exception e) {
                AdLog.debug("getLbsRTJson异常，设置默认刷新时间");
                LbsConfig.refreshMinutes = 15;
                e.printStackTrace();
            }
            // If parsing above failed, jsonObject is still null, so has() throws here and the
            // catch applies the 15-minute default.
            try {
                if (jsonObject.has("rt")) {
                    LbsConfig.refreshMinutes = jsonObject.getInt("rt");
                    AdLog.debug("getLbsRTJson rt = " + LbsConfig.refreshMinutes);
                }
            } catch (Exception e) {
                AdLog.debug("getLbsRTJson异常，设置默认刷新时间");
                LbsConfig.refreshMinutes = 15;
                e.printStackTrace();
            }
            // 是否支持第三方服务
            try {
                if (jsonObject.has("gps")) {
                    // A server value of 0 turns useGps on; any other value turns it off.
                    useGps = jsonObject.getInt("gps") == 0;
                }
                AdLog.debug(useGps ? "是" : "不支持第三方服务");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LocationCollector collector = new LocationCollector(context);
        while (AdSdk.isRunning()) {
            try {
                hasGpsFix = true;
                Location location = null;
                try {
                    // With no LocationManager, hasGpsFix is left as it is, and the null check below
                    // still forces the fallback.
                    if (AdSdk.locationManager != null) {
                        if (AdSdk.locationManager
                                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            location = AdSdk.locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (null != location) {
                                LbsConfig.latitude = location.getLatitude();
                                LbsConfig.longitude = location.getLongitude();
                            } else {
                                hasGpsFix = false;
                            }
                        } else
                            hasGpsFix = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hasGpsFix = false;
                }
                // Fallback: useGps true runs the request thread and also sends device info with
                // the collected data, while false runs the other thread only.
                if (AdSdk.locationManager == null || !hasGpsFix) {
                    if (useGps) {
                        new LbsRequestThread(this, collector).start();
                        String deviceInfo = collector.getDeviceInfo();
                        requestLbs(collector.locationData, deviceInfo);
                    } else {
                        new LbsGpsThread(this, collector).start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The floor also covers zero or negative "rt" values from the server.
                    if (LbsConfig.refreshMinutes < 15) {
                        // 刷新间隔至少15分钟
                        LbsConfig.refreshMinutes = 15;
                    }
                    AdLog.debug("Lbs 线程休眠 " + LbsConfig.refreshMinutes + "分钟");
                    // Minutes to milliseconds: 15 gives 900000 ms.
                    Thread.sleep(LbsConfig.refreshMinutes * 60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
