package app.chart.data;

import chart.util.OrderedKeyMap;

/**
 * One line of a growth chart: its title and its (x, y) points, kept in x order.
 */
public class LineSeries {

	public String title;
	public OrderedKeyMap<Double, Double> points = new OrderedKeyMap<Double, Double>();

	public LineSeries(String title) {
		this.title = title;
	}

	public void addEntry(double x, double y) {
		points.put(x, y);
	}
}
