package app.chart.style;

/**
 * The look of one slice (and, through LineStyle, one line). Callers set the colour as color or
 * d_4 and flags under several names that the drawing does not read.
 */
public class BarSeriesStyle {

	public int color, d_4;
	public boolean displayChartValues, displayValues, e, outlined, showLabels, showValues, visible;

	/** The colour set under either name. */
	public int color() {
		return color != 0 ? color : d_4;
	}
}
