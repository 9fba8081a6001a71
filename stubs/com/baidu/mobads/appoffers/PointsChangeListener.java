package com.baidu.mobads.appoffers;

/**
 * Stand-in for the offers wall SDK's points listener (outside code): told the new points total.
 */
public interface PointsChangeListener {
	void onPointsChanged(int total);
}
