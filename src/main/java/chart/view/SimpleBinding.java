/*
 * Concrete ChartBinding that adds nothing to the base range access.
 */
package chart.view;

import app.calculator.main.lib.chart.model.ChartModel;

public class SimpleBinding extends ChartBinding {

	public SimpleBinding(ChartModel r) {
		super(r);
	}
}
