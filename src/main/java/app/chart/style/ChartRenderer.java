package app.chart.style;

import android.graphics.Paint;

import java.util.List;

/**
 * Settings of the growth (line) chart. The drawing reads the line styles (p, also lineStyles), the
 * title, the x-axis max and the text size; the other fields are the callers' names for settings
 * every caller gives the same value. minX..maxY hold a set range per scale (NaN: not set).
 */
public class ChartRenderer extends BarChartConfig {

	public List<BarSeriesStyle> lineStyles = p;
	public float E, R, W, X, axisLabelSize, axisTitleSize, chartTitleTextSize, endOffset, f, labelAngle,
		labelOffset, labelOffsetY, legendSize, marginBottom, marginTop, maxRange, maxScale, maximumValue, minRange,
		minScale, minimumValue, pointSize, startOffset, textSize, tickLabelSize, tickOffset, titleSize,
		valuesTextSize, xAxisSize, xLabelsOffset, xLabelsPadding, xOffset, yLabelOffset, yLabelsOffset,
		yLabelsPadding, yLabelsVerticalPadding, yOffset;
	public int F, G, Q, c, d_4, axesColor, borderColor, chartBackground, frameColor, gridColor, gridLineColor,
		legendTextColor, marginsColor, plotBackground, tickColor, titleColor, xLabelsColor;
	public int[] V = new int[1], axisColors = V, colors = V, legendColor = V, seriesColors = V, tickColors = V,
		yLabelsColor = V, yLabelsColors = V;
	public boolean M, N, a0, antialiasing, applyBackgroundColor, b, b0, clickEnabled, drawLabels, h,
		panXEnabled, panYEnabled, s, showAxes, showAxisTitles, showBars, showDataLabels, showGridX, showGridY,
		showHorizontalGrid, showLabelsOnPoints, showLabelsX, showLegendBox, showMarkers, showPointLabels,
		showTickMarks, showTicks, showTooltips, showVerticalGrid, showXAxis, showXGrid, showXLabels, showXTicks,
		showYAxis, showYGrid, showYLabels, showYTicks, showZeroLine, showZoom, smoothLines, t, xPanEnabled,
		xZoomEnabled, y, yPanEnabled, yZoomEnabled, zoomXEnabled, zoomYEnabled;
	public String e = "", title, chartTitle;
	public Paint.Align d0, labelAlign, xLabelAlign, xLabelsAlign, yLabelAlign, yLabelsAlign;
	public int scaleCount = 1;
	public double[] minX = {Double.NaN}, maxX = {Double.NaN}, minY = {Double.NaN}, maxY = {Double.NaN};

	public String title() {
		return title != null ? title : chartTitle != null ? chartTitle : e;
	}

	@Override
	public float textSize() {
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
