// Stand-in for the ad mediation service (outside code): the configuration's extra settings, of
// which the stand-in has none.
package com.valnetix.a.model.obj;

public class Extra {
}
