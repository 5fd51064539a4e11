package app.chart.style;

/**
 * The look of one slice (and, through LineStyle, one line). Callers set the colour and flags under
 * several names that the drawing does not read.
 */
public class BarSeriesStyle {

	public int color;
	public boolean displayChartValues, displayValues, outlined, showLabels, showValues, visible;
}
