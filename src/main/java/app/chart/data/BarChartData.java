package app.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a percentage (pie) chart: a label and a value each, in the order added.
 */
public class BarChartData {

	public String title;
	public List<String> labels = new ArrayList<String>();
	public List<Double> values = new ArrayList<Double>();

	public BarChartData(String title) {
		this.title = title;
	}

	public void add(String label, double value) {
		labels.add(label);
		values.add(value);
	}
}
