// The SDK's mraid.js: the mraid object a rich media ad page calls. Commands go to the ad view's
// bridge (window.adchinasdk, mraid.SdkJsBridge); the ad view pushes its state, placement, size,
// position, supports and events back through the set* and fire* calls (mraid.MraidController),
// and the device's info and sensor events through sdkDeviceInfo.
(function () {
	var sdk = window.adchinasdk, listeners = {}, state = 'loading', placementType = 'inline',
		supports = {}, position = {x: 0, y: 0, width: 0, height: 0}, size = {width: 0, height: 0},
		expandProperties = {useCustomClose: false, isModal: true}, resizeProperties = {},
		orientationProperties = {allowOrientationChange: true, forceOrientation: 'none'};

	function fire(event, args) {
		(listeners[event] || []).slice().forEach(function (listener) {
			listener.apply(null, args);
		});
	}

	function merge(into, from) {
		for (var key in from) {
			into[key] = from[key];
		}
		return JSON.stringify(into);
	}

	// A command without its URL is the page's error: it goes to the error listeners.
	function withUrl(url, action, command) {
		if (url) {
			command(String(url));
		} else {
			sdk.error('url required', action);
		}
	}

	window.mraid = {
		getVersion: function () { return '2.0'; },
		addEventListener: function (event, listener) {
			(listeners[event] = listeners[event] || []).push(listener);
		},
		removeEventListener: function (event, listener) {
			listeners[event] = (listeners[event] || []).filter(function (l) {
				return listener && l !== listener;
			});
		},
		getState: function () { return state; },
		getPlacementType: function () { return placementType; },
		isViewable: function () { return state !== 'loading' && state !== 'hidden'; },
		supports: function (feature) { return supports[feature] === true; },
		getCurrentPosition: function () { return position; },
		getSize: function () { return size; },
		getExpandProperties: function () { return expandProperties; },
		setExpandProperties: function (p) { sdk.setExpandProperties(merge(expandProperties, p)); },
		useCustomClose: function (custom) {
			sdk.setExpandProperties(merge(expandProperties, {useCustomClose: !!custom}));
		},
		getResizeProperties: function () { return resizeProperties; },
		setResizeProperties: function (p) {
			resizeProperties = p;
			sdk.setResizeProperties(JSON.stringify(p));
		},
		getOrientationProperties: function () { return orientationProperties; },
		setOrientationProperties: function (p) {
			sdk.setOrientationProperties(merge(orientationProperties, p));
		},
		open: function (url, inSystemBrowser) {
			withUrl(url, 'open', function (u) { sdk.open(u, String(!!inSystemBrowser)); });
		},
		close: function () { sdk.close(); },
		hide: function () { sdk.hide(); },
		expand: function (url) { sdk.expand(url ? String(url) : ''); },
		resize: function () { sdk.resize(); },
		playVideo: function (url) { withUrl(url, 'playVideo', function (u) { sdk.playVideo(u); }); },
		storePicture: function (url) {
			withUrl(url, 'storePicture', function (u) { sdk.storePicture(u); });
		},
		createCalendarEvent: function (event) {
			sdk.createCalendarEvent(JSON.stringify(event || {}));
		},

		// Pushed by the ad view.
		setPlacementType: function (type) { placementType = type; },
		setSupports: function (s) { supports = s; },
		setCurrentPosition: function (x, y, width, height) {
			position = {x: x, y: y, width: width, height: height};
		},
		setSize: function (width, height) { size = {width: width, height: height}; },
		fireReadyEvent: function () { fire('ready', []); },
		fireStateChangeEvent: function (s) {
			state = s;
			fire('stateChange', [s]);
		},
		fireSizeChangeEvent: function (width, height) {
			size = {width: width, height: height};
			fire('sizeChange', [width, height]);
		},
		fireErrorEvent: function (message, action) { fire('error', [message, action]); }
	};

	// What the ad view feeds every page (the SDK's info, the sensors it has and their events),
	// unless the page brings its own.
	if (typeof sdkDeviceInfo == 'undefined') {
		var deviceListeners = {};
		window.sdkDeviceInfo = {
			info: {},
			supports: {},
			setSDKInfo: function (info) { this.info = info; },
			setSupports: function (s) { this.supports = s; },
			addEventListener: function (event, listener) {
				(deviceListeners[event] = deviceListeners[event] || []).push(listener);
			},
			fireEvent: function (event, data) {
				(deviceListeners[event] || []).forEach(function (listener) { listener(data); });
			}
		};
	}
})();
