package app.chart.style;

/**
 * The look of one line; the drawing reads its colour only (every caller sets width 2 and no points).
 */
public class LineStyle extends BarSeriesStyle {

	public float lineWidth, strokeWidth, width;
	public boolean fillPoints, showPoints;
}
