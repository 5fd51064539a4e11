/*
 * Prepares two charts for the SCSS screen from a Forecast. The first is a two-slice percentage
 * chart of deposit and interest, and the second is a yearly line chart of deposit, interest and
 * total. doInBackground only builds data and style objects and returns them as two three-item
 * lists: a title view, the chart data and its configuration, in that order. onPostExecute relies
 * on that order to cast them and create the chart views. The growth layout is filled but not
 * attached, while the percentage layout is added to graphLayout before both radio buttons are
 * enabled.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POSCSSActivity;

import app.bank.model.Forecast;
import app.bank.model.Sample;
import app.chart.ChartView;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.util.ReportUtils;
import app.report.view.TitleViewFactory;
import app.ui.util.UiHelper;

import java.util.ArrayList;

public class PosScssChartTask extends AsyncTask {

    /**
     * Set by casting the constructor's Context, so a Context that is not a POSCSSActivity fails
     * with ClassCastException.
     */
    public POSCSSActivity activity;
    /**
     * Used for every label, legend and title size in both charts.
     */
    public float textSize;

    public PosScssChartTask(Context context, float textSize) {
        activity = (POSCSSActivity) context;
        this.textSize = textSize;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground(Object... params) {
        ArrayList<ArrayList> views = new ArrayList<>();
        Forecast forecast = (Forecast) params[0];

        // Percentage chart: share of deposit and interest
        ArrayList<Object> percentageSet = new ArrayList<>();
        int[] colors = {Color.RED, Color.parseColor("#006400")};
        String[] labels = {"Deposit", "Interest"};
        // The same two numbers serve as slice sizes and label text. Each label becomes its name, "
        // - ", the value as appendValues writes it, and a trailing "%".
        double depositValue = forecast.thirdAmount.doubleValue();
        double interestValue = forecast.fourthAmount.doubleValue();
        StringBuilder depositBuilder = new StringBuilder();
        UiHelper.appendValues(depositBuilder, labels[0], " - ", depositValue);
        labels[0] = depositBuilder.append("%").toString();
        StringBuilder interestBuilder = new StringBuilder();
        UiHelper.appendValues(interestBuilder, labels[1], " - ", interestValue);
        labels[1] = interestBuilder.append("%").toString();
        // Although typed as bar data and bar config, these objects are later passed to
        // ReportUtils.createPieChartView.
        BarChartConfig barConfig = new BarChartConfig();
        BarChartData barData = new BarChartData("");
        barData.add(labels[0], depositValue);
        barData.add(labels[1], interestValue);
        // One style per slice, in the order the values were added: red for deposit, dark green for
        // interest.
        for (int i = 0; i < 2; i++) {
            BarSeriesStyle style = new BarSeriesStyle();
            style.color = colors[i];
            style.showValues = false;
            barConfig.seriesStyles.add(style);
        }
        barConfig.showLegend = false;
        barConfig.zoomEnabled = false;
        barConfig.showLabels = true;
        barConfig.labelsColor = Color.BLACK;
        barConfig.labelsTextSize = textSize;
        barConfig.legendTextSize = textSize;
        barConfig.startAngle = 180.0F;
        barConfig.fitLegend = true;
        percentageSet.add(TitleViewFactory.createTitleView(activity, "SCSS - Returns Percentage"));
        percentageSet.add(barData);
        percentageSet.add(barConfig);
        views.add(percentageSet);

        // Growth chart: one point per year, starting from zero
        ArrayList<Object> growthSet = new ArrayList<>();
        LineSeries depositSeries = new LineSeries("Deposit");
        LineSeries interestSeries = new LineSeries("Interest");
        LineSeries totalSeries = new LineSeries("Total");
        depositSeries.addEntry(0.0, 0.0);
        interestSeries.addEntry(0.0, 0.0);
        totalSeries.addEntry(0.0, 0.0);
        // The deposit series plots forecast.secondAmount at every year, so it is a flat line,
        // while interest and total come from each scenario entry.
        ArrayList<Sample> entries = forecast.scenarios;
        // Counts the entries plus the zero point: 5 entries give points at x = 0 to 5 and pass 6
        // to setMaxX.
        int pointCount = entries.size() + 1;
        int year = 1;
        for (Sample entry : entries) {
            double x = year;
            depositSeries.addEntry(x, ReportUtils.toChartAmount(forecast.secondAmount));
            interestSeries.addEntry(x, ReportUtils.toChartAmount(entry.secondAmount));
            // The total point is added inside the helper, and its return value becomes the next
            // year.
            year = UiHelper.addRateAndSum(entry.firstAmount, totalSeries, x, year, 1);
        }
        LineChartData lineData = UiHelper.buildInvestmentSet(depositSeries, interestSeries, totalSeries);
        LineStyle depositStyle = new LineStyle();
        depositStyle.color = Color.RED;
        depositStyle.lineWidth = 2.0F;
        depositStyle.fillPoints = false;
        LineStyle interestStyle = new LineStyle();
        interestStyle.color = Color.parseColor("#006400");
        interestStyle.lineWidth = 2.0F;
        interestStyle.fillPoints = false;
        LineStyle totalStyle = new LineStyle();
        totalStyle.color = Color.BLUE;
        totalStyle.lineWidth = 2.0F;
        totalStyle.fillPoints = false;
        ChartRenderer renderer = new ChartRenderer();
        renderer.applyBackgroundColor = true;
        renderer.backgroundColor = Color.WHITE;
        renderer.marginsColor = Color.WHITE;
        renderer.axesColor = Color.BLACK;
        renderer.labelsColor = Color.BLACK;
        renderer.xLabelsColor = Color.BLACK;
        renderer.yLabelsColors[0] = Color.BLACK;
        renderer.setMaxX(pointCount, 0);
        renderer.showGridX = true;
        renderer.showGridY = true;
        renderer.gridColor = Color.LTGRAY;
        renderer.xPanEnabled = false;
        renderer.yPanEnabled = false;
        renderer.zoomEnabled = false;
        renderer.xZoomEnabled = false;
        renderer.yZoomEnabled = false;
        renderer.clickEnabled = false;
        renderer.inScroll = false;
        renderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
        renderer.chartTitleTextSize = textSize;
        renderer.axisTitleTextSize = textSize;
        renderer.labelsTextSize = textSize;
        renderer.legendTextSize = textSize;
        // The alignment is stored in the field and then also passed to setYLabelsAlign.
        Paint.Align align = renderer.yLabelsAlign = Paint.Align.LEFT;
        renderer.yLabelsPadding = -5.0F;
        renderer.setYLabelsAlign(align);
        renderer.xLabelsPadding = -1.0F;
        renderer.pointSize = 1.0F;
        renderer.fitLegend = true;
        // The three styles are added in the same order as the series given to buildInvestmentSet:
        // deposit, interest, total.
        renderer.seriesStyles.add(depositStyle);
        renderer.seriesStyles.add(interestStyle);
        renderer.seriesStyles.add(totalStyle);
        growthSet.add(TitleViewFactory.createTitleView(activity, "SCSS - Growth Trend"));
        growthSet.add(lineData);
        growthSet.add(renderer);
        views.add(growthSet);
        return views;
    }

    @Override
    public void onPostExecute(Object o) {

        ArrayList<ArrayList> views = (ArrayList<ArrayList>) o;

        // Each set holds the title at index 0, the data at 1 and the configuration at 2, as built
        // in doInBackground.
        ArrayList<Object> chartSet = views.get( 0 );
        ChartView chartView1 = ReportUtils.createPieChartView(activity, (BarChartData) chartSet.get(1), (BarChartConfig) chartSet.get(2));
        activity.primaryGraphLayout.addView( (TextView) chartSet.get(0) );
        activity.primaryGraphLayout.addView( chartView1 );

        chartSet = views.get( 1 );
        ChartView chartView2 = ReportUtils.createLineChartView( activity, (LineChartData) chartSet.get(1), (ChartRenderer) chartSet.get(2) );
        activity.secondaryGraphLayout.addView( (TextView) chartSet.get(0) );
        activity.secondaryGraphLayout.addView( chartView2 );

        activity.graphLayout.addView( activity.primaryGraphLayout );
        // Both charts already exist by this point, so enabling the radios last means neither can
        // be chosen before its layout is filled.
        activity.percentageRadio.setEnabled( true );
        activity.growthRadio.setEnabled( true );

    }


}
