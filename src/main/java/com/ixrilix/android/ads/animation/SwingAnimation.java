/*
 * Translates a view through a list of coordinates along one axis, one leg after another, so it can
 * slide in and bounce before settling. The constructor turns the points into cumulative path
 * lengths. On each frame, applyTransformation maps interpolated time onto that total path, finds
 * the current leg and moves along it with a Camera created in initialize. Speed is constant along
 * the path, so a longer leg takes proportionally longer.
 */
package com.ixrilix.android.ads.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 滑入滑出动画
 */
public final class SwingAnimation extends Animation {

	/** 滑动方向 */
	private Orientation axis;// 滑动方向
	/** 坐标点组 */
	private int[] points;// 坐标点组

	public SwingAnimation(Orientation aAxis, int[] aPoints) throws Exception {
		axis = aAxis;
		points = aPoints;
		// A single point also passes this check, but it gives a total of 0, so the first frame
		// steps past the end and nothing is drawn.
		if (points == null || points.length == 0) {
			throw new Exception("aPoints不能为空");
		}
		// 计算总移动距离及到各点的累计距离
		totalDistance = 0;
		elapsed = 0F;
		cumulativeDistances = new int[aPoints.length];
		// For points {300,-60,50,-40,30,0} the legs are 360, 110, 90, 70 and 30 long, giving
		// cumulative distances 0, 360, 470, 560, 630, 660 and a total of 660.
		for (int ti = 0; ti < aPoints.length - 1; ti++) {
			totalDistance += Math.abs((aPoints[ti] - aPoints[ti + 1]));
			cumulativeDistances[ti + 1] = totalDistance;
		}
		translation = aPoints[0];
	}

	private Camera camera;
	private int pointIndex = 0;// index
	private float translation = 0F;// 当前所在坐标点
	private int totalDistance = 0;// 总移动距离
	private float elapsed = 0F;
	private int[] cumulativeDistances;

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);
		elapsed = totalDistance * interpolatedTime;

		if (pointIndex <= points.length - 1) {// 如果没有执行完，执行
			// pointIndex starts at 0 and cumulativeDistances[0] is 0, so the first frame always
			// advances it to 1; it advances by at most one per frame.
			if (elapsed >= (cumulativeDistances[pointIndex])) {
				pointIndex++;// 下一个点
				// Past the last point the method returns without writing the matrix.
				if (pointIndex > (points.length - 1)) {// 如果循环结束了
					return;
				}
			}
			int direction = (points[pointIndex - 1] > points[pointIndex]) ? -1
					: 1;// 运动方向
			Matrix matrix = transformation.getMatrix();
			camera.save();
			// With the points above at time 0.6 and pointIndex at 2, the path position is 396, and
			// the direction from -60 to 50 is +1, so translation = -60 + (396 - 360) * 1 = -24.
			translation = points[pointIndex - 1]
					+ (interpolatedTime * totalDistance - cumulativeDistances[pointIndex - 1])
					* direction;

			switch (axis) {
			// 反斜滑 translation * -1
			case EHorizontal:
				camera.translate(translation, 0F, 0F);
				break;
			case EVertical:
				// Camera's y axis points up, so the value is negated to make positive points move
				// the view down the screen.
				camera.translate(0.0F, translation * -1.0F, 0.0F);
				break;
			}
			camera.getMatrix(matrix);
			camera.restore();
		}
	}

	@Override
	public final void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is created only here, so applyTransformation depends on initialize having run
		// first.
		this.camera = new Camera();
	}
}
