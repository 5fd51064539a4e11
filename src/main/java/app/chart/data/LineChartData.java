package app.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a growth chart, in the order of the renderer's line styles.
 */
public class LineChartData {

	public List<LineSeries> series = new ArrayList<LineSeries>();

	public void addSeries(LineSeries line) {
		series.add(line);
	}
}
