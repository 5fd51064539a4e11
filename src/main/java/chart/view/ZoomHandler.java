/*
 * Scales the visible chart range about its centre by a fixed factor, then notifies every
 * ZoomListener. For a CartesianModel, each scale position's span is multiplied by factor, or
 * divided by it when inverse is set, on the selected axes where zoom is enabled. Any other model
 * is cast to a ViewportModel, and its config.scale is changed in the opposite sense.
 */
package chart.view;

import app.calculator.main.lib.chart.model.CartesianModel;
import app.calculator.main.lib.chart.model.ChartModel;
import app.calculator.main.lib.chart.model.ViewportModel;
import app.chart.style.BarChartConfig;

import java.util.ArrayList;
import java.util.List;

public class ZoomHandler extends ChartBinding {

	public List<ZoomListener> zoomListeners = new ArrayList<ZoomListener>();
	public boolean inverse;
	public float factor;

	public ZoomHandler(ChartModel r, boolean inverse, float factor) {
		super(r);
		this.inverse = inverse;
		this.factor = factor;
	}

	/**
	 * direction 0 zooms both axes, 1 only x and 2 only y. With a CartesianModel, any other value
	 * changes no range, but listeners are still notified.
	 */
	public void zoom(int direction) {

		if (renderer instanceof CartesianModel) {
			int count = state.scaleCount;
			for (int pos = 0; pos < count; pos++) {
				double[] values = getValues(pos);
				restoreValues(values, pos);

				// Example: x from 0 to 10 with factor 2 and inverse false gives centre 5 and span
				// 20, so the new range is -5 to 15.
				double mx = (values[0] + values[1]) / 2.0;
				double my = (values[2] + values[3]) / 2.0;

				double dx = values[1] - values[0];
				double dy = values[3] - values[2];

				if (inverse) {
					if (state.zoomXEnabled && (direction == 1 || direction == 0))
						dx /= factor;
					if (state.zoomYEnabled && (direction == 2 || direction == 0))
						dy /= factor;
				} else {
					if (state.zoomXEnabled && (direction == 1 || direction == 0))
						dx *= factor;
					if (state.zoomYEnabled && (direction == 2 || direction == 0))
						dy *= factor;
				}

				// A negative span, from a negative factor or from a range whose min is above its
				// max, becomes zero, and both bounds are then set to the centre.
				dx = Math.max(dx, 0.0);
				dy = Math.max(dy, 0.0);

				if (state.zoomXEnabled && (direction == 1 || direction == 0)) {
					double minx = mx - dx / 2.0;
					double maxx = mx + dx / 2.0;

					state.setMinX(minx, pos);
					state.setMaxX(maxx, pos);
				}
				if (state.zoomYEnabled && (direction == 2 || direction == 0)) {
					double miny = my - dy / 2.0;
					double maxy = my + dy / 2.0;

					state.setMinY(miny, pos);
					state.setMaxY(maxy, pos);
				}
			}
		} else {
			// Here inverse multiplies scale by factor, whereas the Cartesian branch divides the
			// span by it.
			BarChartConfig config = ((ViewportModel) renderer).config;
			if (inverse)
				config.scale = config.scale * factor;
			else
				config.scale = config.scale / factor;
		}

		ZoomEvent event = new ZoomEvent(inverse, factor);

		synchronized (this) {
			for (ZoomListener listener : zoomListeners)
				listener.onZoom(event);
		}
	}

}
