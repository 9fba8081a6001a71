package com.ixrilix.android.ads.util;

/** Bundle keys of a calendar event command. */
public enum CalendarParam {
	description, summary, location, start, end
}
