// Stand-in for the ad mediation service (outside code): the splash core a splash adapter needs
// alive before it requests.
package com.valnetix.a.splash;

public class ASplashCore {
}
