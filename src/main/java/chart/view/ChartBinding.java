/*
 * Base for chart interaction handlers. It holds the chart model and, for a CartesianModel, that
 * model's chartRenderer as state. It gives each scale position's range as a four-element array of
 * min x, max x, min y and max y. Subclasses call getValues and then restoreValues, so any unset
 * bound falls back to the calculated range.
 */
package chart.view;

import app.calculator.main.lib.chart.model.CartesianModel;
import app.calculator.main.lib.chart.model.ChartModel;
import app.chart.style.ChartRenderer;

public abstract class ChartBinding {

	public ChartModel renderer;
	public ChartRenderer state;

	public ChartBinding(ChartModel r) {
		renderer = r;
		// For other models state stays null, so getValues works only with a CartesianModel.
		if (renderer instanceof CartesianModel)
			state = ((CartesianModel) renderer).chartRenderer;
	}

	/**
	 * Fills in the range values that are not set on the renderer from the
	 * calculated ranges and stores them on the renderer.
	 */
	public void restoreValues(double[] values, int pos) {
		if (renderer instanceof CartesianModel) {
			double[] coords = ((CartesianModel) renderer).ranges.get(pos);
			// If no range has been calculated for this position, values and state are left
			// unchanged.
			if (coords == null)
				return;

			if (!state.isMinXSet(pos)) {
				values[0] = coords[0];
				state.setMinX(values[0], pos);
			}

			if (!state.isMaxXSet(pos)) {
				values[1] = coords[1];
				state.setMaxX(values[1], pos);
			}

			if (!state.isMinYSet(pos)) {
				values[2] = coords[2];
				state.setMinY(values[2], pos);
			}

			if (!state.isMaxYSet(pos)) {
				values[3] = coords[3];
				state.setMaxY(values[3], pos);
			}
		}
	}

	public double[] getValues(int pos) {
		double[] res = new double[4];
		res[0] = state.minX[pos];
		res[1] = state.maxX[pos];
		res[2] = state.minY[pos];
		res[3] = state.maxY[pos];
		return res;
	}
}
