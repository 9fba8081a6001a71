package com.valnetix.a.adp;

import com.valnetix.a.controller.ACore;
import com.valnetix.a.controller.listener.ACoreListener;
import com.valnetix.a.controller.listener.AInterstitialCloseedListener;
import com.valnetix.a.controller.listener.AReadyCoreListener;
import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.itl.AInterstitialCore;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.splash.ASplashCore;
import com.valnetix.a.util.L;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Base of every ad adapter. The core that runs a ration builds the adapter with its config and
 * ration, sets the listeners and core references below, and calls handle(); the adapter reports
 * its one result to adsMogoCoreListener. A request that gets no answer before its timer ends goes
 * to requestTimeOut, on the timer's thread.
 */
public abstract class AAdapter {

	/** Time a banner request may take, in ms. */
	static final long TIME_OUT = 15000L;
	/** Time a custom-event or interstitial request may take, in ms. */
	static final long FULL_TIME_OUT = 30000L;
	/** Time a splash request may take, in ms. */
	static final long SPLASH_TIME_OUT = 5000L;

	protected final WeakReference<AConfigInterface> adsMogoConfigInterfaceReference;
	public ACoreListener adsMogoCoreListener;
	public AReadyCoreListener adsMogoReadyCoreListener;
	public AInterstitialCloseedListener adsMogoInterstitialCloseedListener;
	public WeakReference<ACore> adsMogoCoreReference;
	public WeakReference<AInterstitialCore> adsMogoInterstitialCoreReference;
	public WeakReference<ASplashCore> adsmogosplashCoreReference;

	private final Ration ration;
	private Timer timer;
	private boolean readyed;

	public AAdapter(AConfigInterface configInterface, Ration ration) {
		this.adsMogoConfigInterfaceReference = new WeakReference<AConfigInterface>(configInterface);
		this.ration = ration;
	}

	public Ration getRation() {
		return ration;
	}

	public WeakReference<AInterstitialCore> getAInterstitialCore() {
		return adsMogoInterstitialCoreReference;
	}

	public void setReadyed(boolean readyed) {
		this.readyed = readyed;
	}

	public void startTimer() {
		schedule(TIME_OUT);
	}

	public void startFullTimer() {
		schedule(FULL_TIME_OUT);
	}

	public void startSplashTimer() {
		schedule(SPLASH_TIME_OUT);
	}

	/**
	 * A new timer replaces the one running, so one request has one timeout.
	 */
	private synchronized void schedule(long delay) {
		shoutdownTimer();
		timer = new Timer(true);
		timer.schedule(new TimeOutTask(this), delay);
	}

	public synchronized void shoutdownTimer() {
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Starts the request.
	 */
	public abstract void handle();

	/**
	 * A tap on the shown ad: the ration to count it for, or null when the network reports its
	 * clicks itself.
	 */
	public abstract Ration click();

	/**
	 * Releases the network's views and objects.
	 */
	public abstract void finish();

	/**
	 * Stops the request's timer; subclasses also drop what they hold.
	 */
	public void clearCache() {
		shoutdownTimer();
	}

	/**
	 * Ends the timer whose task called this; subclasses then report the failure.
	 */
	public void requestTimeOut() {
		L.d("AdsMOGO SDK", "requestTimeOut: " + ration.name);
		shoutdownTimer();
	}

	/**
	 * A shown interstitial is no longer ready; subclasses then show it.
	 */
	public void showInterstitialAd() {
		setReadyed(false);
	}
}
