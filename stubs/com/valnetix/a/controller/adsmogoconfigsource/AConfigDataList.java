// Stand-in for the ad mediation service (outside code): holds the configuration in force.
package com.valnetix.a.controller.adsmogoconfigsource;

public class AConfigDataList {
	private final AConfigData curConfigData = new AConfigData();

	public AConfigData getCurConfigData() {
		return curConfigData;
	}
}
