/*
 * Prepares two charts for the SSA screen from the first Group passed to execute. The first is a
 * bar chart of its deposit and interest values, labelled with a percent sign. The second is a line
 * chart of deposit, interest and maturity per note, each line starting at the origin.
 * doInBackground packs each chart as a list of title text, data and style, and returns the two
 * lists in that order. onPostExecute unpacks them by position, adds them to the activity's two
 * chart containers and then calls showChart.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import app.bank.model.Discount;
import app.bank.model.Group;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.BoldTextUtil;
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.SSAActivity;

import java.util.ArrayList;

public class SsaChartTask extends AsyncTask {

    public SSAActivity activity;
    /**
     * Text size applied to the axis labels of both charts and to the line chart title.
     */
    public float labelSize;


    public SsaChartTask(Context activity, float labelSize){
        this.activity = (SSAActivity)activity;
        this.labelSize = labelSize;

    }

    @Override
    public Object doInBackground(Object[] params) {
        // Only groups[0] is used; execute needs at least one Group.
        Group[] groups = (Group[]) params;
        ArrayList<Object> objects = new ArrayList<>();



        SSAActivity context = activity;
        Group group = groups[0];

        int textStyle = BoldTextUtil.headerStyle;


        ArrayList<Object> aList = new ArrayList<>();

        // Index 0 colours the deposit bar and index 1 the interest bar; there are exactly two
        // entries, matching dataValues.
        final int[] colors = {Color.RED, Color.parseColor("#006400")};

        final String dep = "Deposit", interest = "Interest";

        String chartTitle = "SSA - Returns Percentage";

        String[] xLabels = new String[]{dep, interest};

        final double deposit = group.thirdAmount.doubleValue(), interestValue = group.fourthAmount.doubleValue();


        StringBuilder sb2 = new StringBuilder();
        // The raw double is printed followed by "%", so a deposit of 60.5 gives the label "Deposit
        // - 60.5%".
        sb2.append(dep).append(" - ").append(deposit);

        xLabels[0] = sb2.append("%").toString();


        sb2 = new StringBuilder();
        sb2.append(interest).append(" - ").append(interestValue);

        xLabels[1] = sb2.append("%").toString();

        Number[] dataValues = new Double[]{deposit, interestValue};


        BarChartConfig barChartConfig = new BarChartConfig();



        BarChartData barChartData = new BarChartData("");

        for(int i=0;i<dataValues.length;i++) {
            barChartData.add(xLabels[i], dataValues[i].doubleValue());
        }





        BarSeriesStyle barSeriesStyle;
        // One style per value, taken from colors by index, so adding a third value without a third
        // colour would throw.
        for (int i=0;i < dataValues.length;i++) {
            barSeriesStyle = new BarSeriesStyle();
            barSeriesStyle.color = colors[i];
            barSeriesStyle.showValues = false;
            barChartConfig.barStyles.add(barSeriesStyle);
        }

        barChartConfig.showGrid = false;
        barChartConfig.showLegend = false;
        barChartConfig.showValues = true;


        barChartConfig.textColor = Color.BLACK;
        barChartConfig.xLabelSize = labelSize;
        barChartConfig.yLabelSize = labelSize;
        barChartConfig.rotation = 180.0f;
        barChartConfig.animate = true;



        // This order (title, data, config) is the contract onPostExecute reads with get(0), get(1)
        // and get(2).
        aList.add(BoldTextUtil.createBoldText(context, chartTitle));
        aList.add(barChartData);
        aList.add(barChartConfig);




        objects.add(aList);






        context = activity;
        group = groups[0];

        aList = new ArrayList<>();





        LineSeries depositSeries = new LineSeries("Deposit"),
                interestSeries = new LineSeries("Interest"),
                maturity = new LineSeries("Maturity");

        // Every series starts at (0, 0) so the lines rise from the origin before the first note.
        depositSeries.addEntry(0d,0d);
        interestSeries.addEntry(0d, 0d);
        maturity.addEntry(0d, 0d);

        // one tick per year plus the starting point
        int size = group.notes.size() + 1;
        // Starts at 1 because x = 0 is already taken by the origin point.
        int xValue = 1;
        for(Discount row : group.notes){


            depositSeries.addEntry(xValue, ReportUtils.toChartAmount(row.secondAmount));
            interestSeries.addEntry(xValue, ReportUtils.toChartAmount(row.thirdAmount));
            maturity.addEntry(xValue, ReportUtils.toChartAmount(row.fourthAmount));
            xValue++;
        }

        final LineChartData lineChartData = new LineChartData();
        lineChartData.addSeries(depositSeries);
        lineChartData.addSeries(interestSeries);
        lineChartData.addSeries(maturity);

        LineStyle depositDetails = new LineStyle();
        depositDetails.color = Color.RED;
        depositDetails.strokeWidth = 2f;
        depositDetails.showPoints = false;

        LineStyle interestDetails = new LineStyle();
        interestDetails.color = Color.parseColor("#006400");
        interestDetails.strokeWidth = 2f;
        interestDetails.showPoints = false;

        LineStyle maturityDetails = new LineStyle();
        maturityDetails.color = Color.BLUE;
        maturityDetails.strokeWidth = 2f;
        maturityDetails.showPoints = false;

        ChartRenderer chartRenderer = new ChartRenderer();
        chartRenderer.showBorder = true;


        chartRenderer.backgroundColor = Color.WHITE;
        chartRenderer.axisColor = Color.WHITE;
        chartRenderer.titleColor = Color.BLACK;
        chartRenderer.labelColor = Color.BLACK;
        chartRenderer.gridColor = Color.BLACK;
        chartRenderer.axisColors[0] = Color.BLACK;
        // size is notes + 1; with 15 notes the points run from x = 0 to 15 and size is 16.
        chartRenderer.setMaxX(size , 0);


        chartRenderer.showXAxis = true;
        chartRenderer.showYAxis = true;

        chartRenderer.borderColor = Color.LTGRAY;


        chartRenderer.showMarkers = false;
        chartRenderer.showLabels = false;
        chartRenderer.showLegend = false;
        chartRenderer.showHorizontalGrid = false;
        chartRenderer.showVerticalGrid = false;

        chartRenderer.showAxisTitles = false;
        chartRenderer.showBars = false;



        chartRenderer.title = "Years (X)  vs  Amount in Lakhs (Y)";

        chartRenderer.titleSize = labelSize;


        chartRenderer.xAxisSize = labelSize;
        chartRenderer.xLabelSize = labelSize;


        chartRenderer.yLabelSize = labelSize;

        chartRenderer.labelAlign = Paint.Align.LEFT;
        chartRenderer.setYLabelsAlign(Paint.Align.LEFT);



        chartRenderer.yOffset = 1f;
        chartRenderer.xOffset = -1f;
        chartRenderer.labelOffset = -5f;
        chartRenderer.showLabelsOnPoints = true;





        // Styles are added in the same order the series were added to lineChartData: deposit,
        // interest, maturity.
        chartRenderer.lineStyles.add(depositDetails);
        chartRenderer.lineStyles.add(interestDetails);
        chartRenderer.lineStyles.add(maturityDetails);


        aList.add(BoldTextUtil.createBoldText(context, "SSA - Growth Trend"));
        aList.add(lineChartData);
        aList.add(chartRenderer);




        objects.add(aList);


        return objects;
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList<Object> charts = (ArrayList<Object>) o;

        // Index 0 is the percentage chart and index 1 the growth chart, in the order
        // doInBackground added them.
        ArrayList<Object> percentageChart = (ArrayList<Object>) charts.get(0);
        activity.percentageChartView.addView((TextView) percentageChart.get(0));
        activity.percentageChartView.addView(ReportUtils.createPieChartView(activity, (BarChartData) percentageChart.get(1), (BarChartConfig) percentageChart.get(2)));

        ArrayList<Object> growthChart = (ArrayList<Object>) charts.get(1);
        activity.growthChartView.addView((TextView) growthChart.get(0));
        activity.growthChartView.addView(ReportUtils.createLineChartView(activity, (LineChartData) growthChart.get(1), (ChartRenderer) growthChart.get(2)));

        // Called only after both containers have their views.
        activity.showChart();

    }

}
