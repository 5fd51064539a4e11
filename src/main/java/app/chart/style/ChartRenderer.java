/*
 * Holds the line chart's settings on top of the pie chart's, so it inherits the shared style list
 * and the text-size names. Many fields are aliases rather than copies: lineStyles is the same list
 * as seriesRenderers, and the seven int[] colour names share one one-slot array, so a write under
 * any name shows under all. title() and textSize() each pick one value out of several names. The
 * range setters and is…Set checks work on one-slot arrays in which NaN means no bound.
 */
package app.chart.style;

import android.graphics.Paint;

import java.util.List;

/**
 * Settings of the growth (line) chart. The drawing reads the line styles (seriesRenderers, also
 * lineStyles), the title, the x-axis max and the text size; the other fields are the callers' names
 * for settings every caller gives the same value. minX..maxY hold a set range per scale (NaN: not
 * set).
 */
public class ChartRenderer extends BarChartConfig {

	/**
	 * The same list object, so styles added under either name stay aligned with LineChartData's
	 * series by index.
	 */
	public List<BarSeriesStyle> lineStyles = seriesRenderers;
	public float axisLabelSize, axisTitleSize, chartTitleTextSize, endOffset, labelAngle,
		labelOffset, labelOffsetY, legendSize, marginBottom, marginTop, maxRange, maxScale, maximumValue, minRange,
		minScale, minimumValue, pointSize, startOffset, textSize, tickLabelSize, tickOffset, titleSize,
		valuesTextSize, xAxisSize, xLabelsOffset, xLabelsPadding, xOffset, yLabelOffset, yLabelsOffset,
		yLabelsPadding, yLabelsVerticalPadding, yOffset;
	public int axesColor, borderColor, chartBackground, frameColor, gridColor, gridLineColor,
		legendTextColor, marginsColor, plotBackground, tickColor, titleColor, xLabelsColor;
	public int[] yLabelsColors = new int[1], axisColors = yLabelsColors, colors = yLabelsColors,
		legendColor = yLabelsColors, seriesColors = yLabelsColors, tickColors = yLabelsColors,
		yLabelsColor = yLabelsColors;
	public boolean antialiasing, applyBackgroundColor, clickEnabled, drawLabels,
		panXEnabled, panYEnabled, showAxes, showAxisTitles, showBars, showDataLabels, showGridX, showGridY,
		showHorizontalGrid, showLabelsOnPoints, showLabelsX, showLegendBox, showMarkers, showPointLabels,
		showTickMarks, showTicks, showTooltips, showVerticalGrid, showXAxis, showXGrid, showXLabels, showXTicks,
		showYAxis, showYGrid, showYLabels, showYTicks, showZeroLine, showZoom, smoothLines, xPanEnabled,
		xZoomEnabled, yPanEnabled, yZoomEnabled, zoomXEnabled, zoomYEnabled;
	public String title, chartTitle;
	public Paint.Align labelAlign, xLabelAlign, xLabelsAlign, yLabelAlign, yLabelsAlign;
	public int scaleCount = 1;
	/**
	 * setMaxX(3, 0) stores 3 in maxX[0] and makes isMaxXSet(0) true; pos must be 0, since each
	 * array has one slot.
	 */
	public double[] minX = {Double.NaN}, maxX = {Double.NaN}, minY = {Double.NaN}, maxY = {Double.NaN};

	public String title() {
		// title wins over chartTitle, and the empty-string fallback means the result is never
		// null.
		return title != null ? title : chartTitle != null ? chartTitle : "";
	}

	@Override
	public float textSize() {
		// With only legendTextSize set to 20, the superclass gives 20, and the two extra names,
		// still 0, leave it there.
		return Math.max(super.textSize(), Math.max(legendSize, tickLabelSize));
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setMinX(double value, int pos) { minX[pos] = value; }
	public void setMaxX(double value, int pos) { maxX[pos] = value; }
	public void setMinY(double value, int pos) { minY[pos] = value; }
	public void setMaxY(double value, int pos) { maxY[pos] = value; }
	public boolean isMinXSet(int pos) { return !Double.isNaN(minX[pos]); }
	public boolean isMaxXSet(int pos) { return !Double.isNaN(maxX[pos]); }
	public boolean isMinYSet(int pos) { return !Double.isNaN(minY[pos]); }
	public boolean isMaxYSet(int pos) { return !Double.isNaN(maxY[pos]); }
}
