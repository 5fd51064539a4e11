/*
 * Moves the visible chart range by the drag between two screen points, then notifies every
 * registered ChangeListener. For a CartesianModel, each scale position is shifted in data units on
 * the axes where panning is enabled. Any other model is cast to a ViewportModel and shifted by a
 * pixel offset.
 */
package chart.view;

import app.calculator.main.lib.chart.model.CartesianModel;
import app.calculator.main.lib.chart.model.ChartModel;
import app.calculator.main.lib.chart.model.ViewportModel;

import java.util.ArrayList;
import java.util.List;

public class PanHandler extends ChartBinding {

	public List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public PanHandler(ChartModel r) {
		super(r);
	}

	public void pan(float p1x, float p1y, float p2x, float p2y) {

		if (renderer instanceof CartesianModel) {
			int count = state.scaleCount;
			CartesianModel cm = (CartesianModel) renderer;
			for (int pos = 0; pos < count; pos++) {
				double[] values = getValues(pos);
				double[] coords = cm.ranges.get(pos);
				restoreValues(values, pos);

				double[] p1 = cm.toRealPoint(p1x, p1y, pos);
				double[] p2 = cm.toRealPoint(p2x, p2y, pos);

				// The drag in data units is p1 minus p2; the same amount is added to both bounds,
				// so the range width is unchanged.
				double difx = p1[0] - p2[0];
				double dify = p1[1] - p2[1];

				// ratiox, the x span divided by the y span, rescales the deltas when the vertical
				// orientation swaps them between axes.
				double ratiox = Math.abs(values[1] - values[0]) / Math.abs(values[3] - values[2]);

				// swap the axes for the vertical orientation
				if (cm.isVertical(state)) {
					double dif = dify;
					dify = difx / ratiox;
					difx = -dif * ratiox;
				}

				if (state.panXEnabled) {
					double minx = values[0];
					double maxx = values[1];
					minx += difx;
					maxx += difx;

					state.setMinX(minx, pos);
					state.setMaxX(maxx, pos);
				}

				if (state.panYEnabled) {
					double miny = values[2];
					double maxy = values[3];
					miny += dify;
					maxy += dify;

					state.setMinY(miny, pos);
					state.setMaxY(maxy, pos);
				}
			}
		} else {
			ViewportModel vm = (ViewportModel) renderer;
			// The offset moves by p2 minus p1, truncated to whole pixels, which is the opposite
			// sign from the Cartesian branch.
			vm.offsetX += (int) (p2x - p1x);
			vm.offsetY += (int) (p2y - p1y);
		}

		synchronized (this) {
			for (ChangeListener listener : listeners)
				listener.onChanged();
		}
	}

}
