package com.valnetix.a.adp;

/**
 * Custom Adsmogo third party advertising platform included in the list of enumerated type
 *
 */
public enum ACustomEventPlatformEnum {
	
	/**
	 * Exactly three constants; each further platform needs its own constant here.
	 */
	ACustomEventPlatform_1, ACustomEventPlatform_2, ACustomEventPlatform_3

}
