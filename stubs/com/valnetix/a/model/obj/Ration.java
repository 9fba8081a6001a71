// Stand-in for the ad mediation service (outside code): one network of the configuration, tried
// in turn.
package com.valnetix.a.model.obj;

public class Ration {
	/** The platform number that AUtilTool.getPlatformInfo maps to adapters. */
	public final int type;
	public final String name;
	/** The network's keys, as the network's adapter parses them. */
	public String key;
	public boolean testmodel;

	public Ration(int type, String name, String key) {
		this.type = type;
		this.name = name;
		this.key = key;
	}
}
