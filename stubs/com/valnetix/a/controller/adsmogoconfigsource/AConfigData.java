// Stand-in for the ad mediation service (outside code): the stand-in configuration, Baidu
// (platform 44) then GDT (platform 107), with placeholder keys in the form their adapters parse.
package com.valnetix.a.controller.adsmogoconfigsource;

import com.valnetix.a.model.obj.Extra;
import com.valnetix.a.model.obj.Ration;

import java.util.Arrays;
import java.util.List;

public class AConfigData {
	public final List<Ration> rations = Arrays.asList(
			new Ration(44, "Baidu", "{\"AppID\":\"standin-sid\",\"AppSEC\":\"standin-sec\"}"),
			new Ration(107, "GDT", "{\"appid\":\"standin-app\",\"pid\":\"standin-pid\"}"));
	private final Extra extra = new Extra();

	public Extra getExtra() {
		return extra;
	}
}
