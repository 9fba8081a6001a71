// The SDK's mraid object for ad pages: its commands go to the app through the "adchinasdk"
// bridge, and the app pushes state, size, position, supports and events back through the fire*
// and set* calls. sdkDeviceInfo receives the device's sensor events and the SDK's info.
(function () {
  var bridge = window.adchinasdk;
  var listeners = {};
  var state = 'loading', placement = 'inline', viewable = false;
  var size = {width: 0, height: 0}, position = {x: 0, y: 0, width: 0, height: 0};
  var supports = {};
  var expandProperties = {width: -1, height: -1, useCustomClose: false, isModal: true};
  var resizeProperties = {}, orientationProperties = {allowOrientationChange: true, forceOrientation: 'none'};

  function fire(event, args) {
    (listeners[event] || []).slice().forEach(function (l) { l.apply(null, args); });
  }

  window.mraid = {
    getVersion: function () { return '2.0'; },
    getState: function () { return state; },
    getPlacementType: function () { return placement; },
    isViewable: function () { return viewable; },
    getSize: function () { return size; },
    getCurrentPosition: function () { return position; },
    supports: function (feature) { return !!supports[feature]; },
    addEventListener: function (event, l) { (listeners[event] = listeners[event] || []).push(l); },
    removeEventListener: function (event, l) {
      listeners[event] = (listeners[event] || []).filter(function (x) { return l && x !== l; });
    },
    open: function (url) { bridge.open(url); },
    close: function () { bridge.close(); },
    hide: function () { bridge.hide(); },
    expand: function (url) { bridge.expand(url || null); },
    resize: function () { bridge.resize(); },
    useCustomClose: function (b) { expandProperties.useCustomClose = b; bridge.useCustomClose(b); },
    getExpandProperties: function () { return expandProperties; },
    setExpandProperties: function (p) {
      for (var k in p) { expandProperties[k] = p[k]; }
      bridge.setExpandProperties(JSON.stringify(expandProperties));
    },
    getResizeProperties: function () { return resizeProperties; },
    setResizeProperties: function (p) { resizeProperties = p; bridge.setResizeProperties(JSON.stringify(p)); },
    getOrientationProperties: function () { return orientationProperties; },
    setOrientationProperties: function (p) {
      orientationProperties = p; bridge.setOrientationProperties(JSON.stringify(p));
    },
    playVideo: function (url) { bridge.playVideo(url); },
    createCalendarEvent: function (e) { bridge.createCalendarEvent(JSON.stringify(e)); },
    storePicture: function (url) { bridge.storePicture(url); },
    reportError: function (message, action) { bridge.error(message, action); },

    fireReadyEvent: function () { viewable = true; fire('ready', []); },
    fireStateChangeEvent: function (s) { state = s === 'DEFAULT' ? 'default' : s; fire('stateChange', [state]); },
    fireErrorEvent: function (message, action) { fire('error', [message, action]); },
    fireSizeChangeEvent: function (w, h) { size = {width: w, height: h}; fire('sizeChange', [w, h]); },
    setSize: function (w, h) { size = {width: w, height: h}; },
    setCurrentPosition: function (x, y, w, h) { position = {x: x, y: y, width: w, height: h}; },
    setSupports: function (s) { for (var k in s) { supports[k] = s[k]; } }
  };

  var deviceListeners = {};
  window.sdkDeviceInfo = {
    info: {}, supports: {},
    setSDKInfo: function (info) { this.info = info; },
    setSupports: function (s) { this.supports = s; },
    addEventListener: function (event, l) { (deviceListeners[event] = deviceListeners[event] || []).push(l); },
    fireEvent: function (event, data) {
      (deviceListeners[event] || []).forEach(function (l) { l(data); });
    }
  };
})();
