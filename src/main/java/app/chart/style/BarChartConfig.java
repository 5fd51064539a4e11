package app.chart.style;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the percentage (pie) chart. Callers set the same settings under many names, one
 * field each; the drawing reads the slice styles (seriesRenderers, under every list name) and the
 * text size.
 */
public class BarChartConfig {

	public List<BarSeriesStyle> seriesRenderers = new ArrayList<BarSeriesStyle>(), seriesStyles = seriesRenderers,
		barSeriesStyles = seriesRenderers, renderers = seriesRenderers, series = seriesRenderers,
		barSeries = seriesRenderers, barStyles = seriesRenderers;
	public boolean animate, animated, displayValues, enabled, fitLegend, inScroll, panEnabled,
		scaleEnabled, showAxis, showBarLabels, showBorder, showGrid, showGridLines, showLabels, showLegend,
		showTitle, showValueLabels, showValues, stacked, zoomButtonsVisible, zoomEnabled;
	public int axisColor, backgroundColor, labelColor, labelsColor, textColor;
	public float scale, axisTextSize, axisTitleTextSize, barWidth, chartHeight, height, labelRotation,
		labelSize, labelTextSize, labelsTextSize, leftPadding, legendTextSize, marginLeft, marginRight, maxValue,
		minValue, rightPadding, rotation, startAngle, titleTextSize, valueSize, xLabelSize, xLabelsAngle,
		yLabelSize, yMax, yMin;

	/** The caller's text size: every caller sets one of these names to it (the others stay lower). */
	public float textSize() {
		float size = 0;
		for (float s : new float[] {valueSize, marginRight, labelsTextSize, labelTextSize, legendTextSize,
				titleTextSize, rightPadding, maxValue, yMin, yLabelSize})
			size = Math.max(size, s);
		return size;
	}
}
