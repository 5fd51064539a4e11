/*
 * Builds two charts from one NSC Statement in the background and attaches them to the activity's
 * layouts on the UI thread. doInBackground reads only the first Statement. Its third and fourth
 * amounts become a two-slice returns chart, and its addons list supplies points for the deposit,
 * interest and maturity lines. The result is a list of two lists, each holding a title TextView,
 * chart data and a style object in that order. onPostExecute relies on those positions and casts.
 * The rate given to the constructor is used as every text size in both charts.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PONSCActivity;

import app.bank.model.Clause;
import app.bank.model.Statement;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.PlainTextFactory;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import java.util.ArrayList;

public class NscGrowthTask extends AsyncTask {

    public PONSCActivity activity;
    /**
     * Used unchanged as the size of chart labels, legends and titles.
     */
    public float rate;

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground(Object[] object) {
        Statement[] objArr = (Statement[]) object;
        ArrayList formattedChartResult = new ArrayList();
        PONSCActivity ponscActivity = activity;
        Statement statement = objArr[0];
        int titleColor = PlainTextFactory.headerStyle;

        // returns percentage chart: deposit vs interest
        ArrayList barChart = new ArrayList();
        // Colours are matched to slices by index: red for deposit and dark green for interest. The
        // loop below adds one style per slice in the same order as barData.
        int[] colors = {Color.RED, Color.parseColor("#006400")};
        String[] labels = {"Deposit", "Interest"};
        double depositPercent = statement.thirdAmount.doubleValue();
        double interestPercent = statement.fourthAmount.doubleValue();
        StringBuilder depositLabel = new StringBuilder();
        // Each label carries its own percentage followed by "%", so per-series value display is
        // switched off in the loop below.
        UiHelper.appendValues(depositLabel, labels[0], " - ", depositPercent);
        labels[0] = depositLabel.append("%").toString();
        StringBuilder interestLabel = new StringBuilder();
        UiHelper.appendValues(interestLabel, labels[1], " - ", interestPercent);
        labels[1] = interestLabel.append("%").toString();
        BarChartConfig barConfig = new BarChartConfig();
        BarChartData barData = new BarChartData("");
        barData.add(labels[0], depositPercent);
        barData.add(labels[1], interestPercent);
        for (int i = 0; i < 2; i++) {
            BarSeriesStyle style = new BarSeriesStyle();
            style.color = colors[i];
            style.displayChartValues = false;
            barConfig.renderers.add(style);
        }
        barConfig.zoomEnabled = false;
        barConfig.showLegend = false;
        barConfig.displayValues = true;
        barConfig.labelsColor = Color.BLACK;
        barConfig.labelsTextSize = rate;
        barConfig.legendTextSize = rate;
        barConfig.startAngle = 180.0F;
        barConfig.showLabels = true;
        barChart.add(PlainTextFactory.createPlainText(ponscActivity, "NSC - Returns Percentage"));
        barChart.add(barData);
        barChart.add(barConfig);
        formattedChartResult.add(barChart);

        // growth trend chart: deposit, interest and maturity per year
        ArrayList lineData = new ArrayList();
        PONSCActivity ponscActivity1 = activity;
        Statement statement1 = objArr[0];
        LineSeries depositSeries = new LineSeries("Deposit");
        LineSeries interestSeries = new LineSeries("Interest");
        LineSeries maturitySeries = new LineSeries("Maturity");
        // Every series starts with an origin point at x = 0, so the lines begin there.
        depositSeries.addEntry(0.0, 0.0);
        interestSeries.addEntry(0.0, 0.0);
        maturitySeries.addEntry(0.0, 0.0);
        ArrayList<Clause> addons = statement1.addons;
        // One more than the number of clauses, so 5 clauses give a maximum x of 6.
        int xAxisMax = addons.size() + 1;
        int year = 1;
        // year starts at 1, and each later value comes from addRateAndSum's return. That call also
        // adds the maturity point.
        for (Clause clause : addons) {
            double x = year;
            // Deposit and interest are converted by ReportUtils.toChartAmount here. The maturity
            // amount is passed raw to addRateAndSum instead.
            depositSeries.addEntry(x, ReportUtils.toChartAmount(clause.firstAmount));
            interestSeries.addEntry(x, ReportUtils.toChartAmount(clause.secondAmount));
            year = UiHelper.addRateAndSum(clause.thirdAmount, maturitySeries, x, year, 1);
        }
        LineChartData lineChartData = UiHelper.buildInvestmentSet(depositSeries, interestSeries, maturitySeries);
        LineStyle depositStyle = new LineStyle();
        depositStyle.color = Color.RED;
        depositStyle.lineWidth = 2.0F;
        depositStyle.fillPoints = false;
        LineStyle interestStyle = new LineStyle();
        interestStyle.color = Color.parseColor("#006400");
        interestStyle.lineWidth = 2.0F;
        interestStyle.fillPoints = false;
        LineStyle maturityStyle = new LineStyle();
        maturityStyle.color = Color.BLUE;
        maturityStyle.lineWidth = 2.0F;
        maturityStyle.fillPoints = false;
        ChartRenderer renderer = new ChartRenderer();
        renderer.applyBackgroundColor = true;
        renderer.backgroundColor = Color.WHITE;
        renderer.marginsColor = Color.WHITE;
        renderer.axesColor = Color.BLACK;
        renderer.labelsColor = Color.BLACK;
        renderer.xLabelsColor = Color.BLACK;
        renderer.yLabelsColor[0] = Color.BLACK;
        renderer.setMaxX(xAxisMax, 0);
        renderer.panXEnabled = true;
        renderer.panYEnabled = true;
        renderer.gridColor = Color.LTGRAY;
        renderer.zoomXEnabled = false;
        renderer.zoomYEnabled = false;
        renderer.showLegend = false;
        renderer.zoomButtonsVisible = false;
        renderer.clickEnabled = false;
        renderer.showGridY = false;
        renderer.showGridX = false;
        renderer.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
        renderer.chartTitleTextSize = rate;
        renderer.axisTitleTextSize = rate;
        renderer.labelsTextSize = rate;
        renderer.legendTextSize = rate;
        // The assignment expression yields Paint.Align.LEFT, so the y labels get the same left
        // alignment as the x labels.
        Paint.Align align = renderer.xLabelsAlign = Paint.Align.LEFT;
        renderer.yLabelsPadding = -5.0F;
        renderer.setYLabelsAlign(align);
        renderer.xLabelsPadding = -1.0F;
        renderer.yLabelsVerticalPadding = 1.0F;
        renderer.showLabels = true;
        // Styles are added in the order deposit, interest, maturity, the same order the series are
        // passed to buildInvestmentSet.
        renderer.renderers.add(depositStyle);
        renderer.renderers.add(interestStyle);
        renderer.renderers.add(maturityStyle);
        lineData.add(PlainTextFactory.createPlainText(ponscActivity1, "NSC - Growth Trend"));
        lineData.add(lineChartData);
        lineData.add(renderer);
        formattedChartResult.add(lineData);
        return formattedChartResult;
    }

    @Override
    public void onPostExecute(Object object) {
        ArrayList layout = (ArrayList) object;
        PONSCActivity ponscActivity = activity;
        // Index 0 is the returns chart and 1 the growth chart. Inside each, 0 is the title, 1 the
        // data and 2 the style, as built in doInBackground.
        ArrayList barChart = (ArrayList) layout.get(0);
        // The bar data and bar config are drawn through createPieChartView, which is what
        // startAngle above applies to.
        ChartView barChartView = ReportUtils.createPieChartView(ponscActivity, (BarChartData) barChart.get(1), (BarChartConfig) barChart.get(2));
        ponscActivity.primaryGraphLayout.addView((TextView) barChart.get(0));
        ponscActivity.primaryGraphLayout.addView(barChartView);
        ArrayList lineChart = (ArrayList) layout.get(1);
        ChartView lineChartView = ReportUtils.createLineChartView(ponscActivity, (LineChartData) lineChart.get(1), (ChartRenderer) lineChart.get(2));
        ponscActivity.secondaryGraphLayout.addView((TextView) lineChart.get(0));
        ponscActivity.secondaryGraphLayout.addView(lineChartView);
        // Only primaryGraphLayout, holding the returns chart, is placed into graphLayout here. The
        // growth chart is filled into secondaryGraphLayout but not attached by this method.
        ponscActivity.graphLayout.addView(ponscActivity.primaryGraphLayout);
        // The radio buttons are enabled last, once both layouts hold their chart views.
        ponscActivity.percentageRadio.setEnabled(true);
        ponscActivity.growthRadio.setEnabled(true);
    }

    public NscGrowthTask(Context context, float rate) {
        // The cast throws ClassCastException unless the context is a PONSCActivity.
        this.activity = (PONSCActivity) context;
        this.rate = rate;
    }
}
