/*
 * Runnable, started on a new thread by AdwoSplashAdapter, that logs and then has that adapter
 * recursively delete /sdcard/adwo/entryad.
 */
package com.valnetix.adapter.sdk;

import com.valnetix.a.util.L;

import java.io.File;

final class AdwoDeleteTask implements Runnable {
  final AdwoSplashAdapter adapter;

  AdwoDeleteTask(AdwoSplashAdapter adapter) {
    this.adapter = adapter;
  }

  public final void run() {
    L.d("AdsMOGO SDK", "delete  adwo splash  ad");
    this.adapter.DeleteFile(new File("/sdcard/adwo/entryad"));
  }
}
