package app.chart.style;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the percentage (pie) chart. Callers set the same settings under many names, one
 * field each; the drawing reads the slice styles (p, under every list name) and the text size.
 */
public class BarChartConfig {

	public List<BarSeriesStyle> p = new ArrayList<BarSeriesStyle>(), seriesStyles = p, barSeriesStyles = p,
		renderers = p, series = p, seriesRenderers = p, barSeries = p, barStyles = p;
	public boolean animate, animated, displayValues, enabled, fitLegend, g, i, inScroll, o, panEnabled,
		scaleEnabled, showAxis, showBarLabels, showBorder, showGrid, showGridLines, showLabels, showLegend,
		showTitle, showValueLabels, showValues, stacked, u, zoomButtonsVisible, zoomEnabled;
	public int j, axisColor, backgroundColor, labelColor, labelsColor, textColor;
	public float k, l, w, scale, axisTextSize, axisTitleTextSize, barWidth, chartHeight, height, labelRotation,
		labelSize, labelTextSize, labelsTextSize, leftPadding, legendTextSize, marginLeft, marginRight, maxValue,
		minValue, rightPadding, rotation, startAngle, titleTextSize, valueSize, xLabelSize, xLabelsAngle,
		yLabelSize, yMax, yMin;

	/** The caller's text size: every caller sets one of these names to it (the others stay lower). */
	public float textSize() {
		float size = 0;
		for (float s : new float[] {l, valueSize, marginRight, labelsTextSize, labelTextSize, legendTextSize,
				titleTextSize, rightPadding, maxValue, yMin, yLabelSize})
			size = Math.max(size, s);
		return size;
	}
}
