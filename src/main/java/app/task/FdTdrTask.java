/*
 * Builds the two charts shown by BankFDTDRActivity from one Schedule: a bar chart of
 * schedule.thirdAmount and schedule.fourthAmount labelled as percentages, and a three-line growth
 * chart built from schedule.phases. doInBackground runs on AsyncTask's worker thread. It packs
 * each chart as a three-item list of heading view, chart data and style object. onPostExecute,
 * which AsyncTask runs on the main thread, reads those items back by position and turns them into
 * ChartViews. It fills activity.percentageGraph and activity.growthGraph, attaches only the
 * percentage container to activity.graphLayout, and then enables the two radio buttons.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankFDTDRActivity;

import app.bank.model.Schedule;
import app.bank.model.Tax;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.BoldHeading;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class FdTdrTask extends AsyncTask
{

    /**
     * Set once in the constructor. It is used to create the heading views and, in onPostExecute,
     * to reach the graph containers and radio buttons.
     */
    public BankFDTDRActivity activity;
    public float textSize;


    public FdTdrTask(Context context, float textSize)
    {
        // The cast throws ClassCastException unless the Context passed in is a BankFDTDRActivity.
        this.activity = (BankFDTDRActivity) context;
        // Every title, label, axis and legend size of both charts is set from this one value.
        this.textSize = textSize;
    }


    @Override
    public void onPreExecute()
    {
    }


    @Override
    public Object doInBackground(Object params[])
    {
        ArrayList arrayList = new ArrayList();

        // The cast requires the argument array itself to be a Schedule[]; only element 0 is read.
        Schedule schedule = ((Schedule[]) params)[0];


        {
            // -------------------------------------------------PERCENTAGE GRAPH-------------------------------------------

            ArrayList graph = new ArrayList();

            // Colours are matched by position: index 0 goes to the first bar added (Deposit) and
            // index 1 to the second (Interest). The growth chart uses the same red and dark green
            // for its Deposit and Interest lines.
            int colors[] = {Color.RED, Color.parseColor("#006400")};

            String titles[] = {"Deposit", "Interest"};

            double a1 = schedule.thirdAmount.doubleValue();
            double a2 = schedule.fourthAmount.doubleValue();


            // Each title is rebuilt from the title, " - " and its value through
            // UiHelper.appendValues, and then "%" is appended.
            StringBuilder builder1 = new StringBuilder();
            UiHelper.appendValues(builder1, titles[0], " - ", a1);
            titles[0] = builder1.append("%").toString();
            StringBuilder builder2 = new StringBuilder();
            UiHelper.appendValues(builder2, titles[1], " - ", a2);
            titles[1] = builder2.append("%").toString();

            BarChartConfig config = new BarChartConfig();

            BarChartData data = new BarChartData("");

            data.add(titles[0], a1);

            data.add(titles[1], a2);


            int i = 0;

            // Runs exactly twice and creates one BarSeriesStyle per bar, in the same order as the
            // data.add calls. i is incremented only after colors[i] has been read, so the indices
            // used are 0 and then 1.
            while (i < 2)
            {

                BarSeriesStyle bc = new BarSeriesStyle();

                bc.color = colors[i];

                i++;

                bc.outlined = false;

                config.series.add(bc);

            }

            config.showLegend = false;

            config.showGrid = false;

            config.animated = true;

            config.textColor = Color.BLACK;

            config.titleTextSize = textSize;

            config.labelTextSize = textSize;

            config.height = 180;

            config.showValues = true;

            // The order heading, data, config is fixed because onPostExecute reads these items
            // back by index 0, 1 and 2 and casts each one to its type.
            graph.add(BoldHeading.createBoldLabel(activity, "FD TDR - Returns Percentage"));

            graph.add(data);

            graph.add(config);

            arrayList.add(graph);

        }

        {
            // -------------------------------------------------GROWTH GRAPH----------------------------------------------------------

            ArrayList graph = new ArrayList();


            LineSeries s1 = new LineSeries("Deposit");
            LineSeries s2 = new LineSeries("Interest");
            LineSeries s3 = new LineSeries("Total");

            // All three lines start at the point (0, 0), before any phase is added.
            s1.addEntry(0, 0);
            s2.addEntry(0, 0);
            s3.addEntry(0, 0);

            int m = 1;

            ArrayList schedules = schedule.phases;
            // m is the number of phases plus one, which also covers the origin point. For example,
            // with 5 phases m is 6, and that value goes to setMaxX below.
            m = schedules.size();
            m = m + 1;
            int y = 1;
            Iterator iterator = schedules.iterator();


            while (iterator.hasNext())
            {

                Tax taxBreak = (Tax) iterator.next();

                // The deposit line uses schedule.secondAmount for every phase, so it stays level.
                // The interest line takes each phase's own secondAmount.
                s1.addEntry(y, ReportUtils.toChartAmount(schedule.secondAmount));
                s2.addEntry(y, ReportUtils.toChartAmount(taxBreak.secondAmount));

                // This is the only place y changes: it takes the value returned by
                // UiHelper.addRateAndSum, which also receives the phase's firstAmount and the
                // Total series s3.
                y = UiHelper.addRateAndSum(taxBreak.firstAmount, s3, y, y, 1);

            }


            // The series are passed as s1, s2, s3, and the three LineStyles are added to
            // renderer.series in the same order: red, dark green, blue.
            LineChartData data = UiHelper.buildInvestmentSet(s1, s2, s3);

            LineStyle lineStyle1 = new LineStyle();
            lineStyle1.color = Color.RED;
            lineStyle1.strokeWidth = 2f;
            lineStyle1.showPoints = false;

            LineStyle lineStyle2 = new LineStyle();
            lineStyle2.color = Color.parseColor("#006400");
            lineStyle2.strokeWidth = 2f;
            lineStyle2.showPoints = false;

            LineStyle lineStyle3 = new LineStyle();
            lineStyle3.color = Color.BLUE;
            lineStyle3.strokeWidth = 2f;
            lineStyle3.showPoints = false;

            ChartRenderer renderer = new ChartRenderer();

            renderer.showAxes = true;
            renderer.plotBackground = Color.WHITE;
            renderer.chartBackground = Color.WHITE;

            renderer.titleColor = Color.BLACK;
            renderer.labelColor = Color.BLACK;
            renderer.axisColor = Color.BLACK;
            renderer.axisColors[0] = Color.BLACK;

            renderer.setMaxX(m, 0);

            renderer.showLegend = true;

            renderer.showTitle = true;
            renderer.gridColor = Color.LTGRAY;
            renderer.showXGrid = false;
            renderer.showYGrid = false;

            renderer.showBorder = false;
            renderer.showXLabels = false;
            renderer.showYLabels = false;
            renderer.showMarkers = false;

            renderer.showPointLabels = false;
            renderer.title = "Years (X)  vs  Amount in Lakhs (Y)";
            renderer.titleTextSize = textSize;
            renderer.labelTextSize = textSize;
            renderer.axisTextSize = textSize;
            renderer.legendTextSize = textSize;
            renderer.yLabelAlign = Paint.Align.LEFT;
            renderer.yLabelOffset = -5f;
            renderer.setYLabelsAlign(Paint.Align.LEFT);

            renderer.minRange = -1;
            renderer.maxRange = 1;

            renderer.showValues = true;

            renderer.series.add(lineStyle1);
            renderer.series.add(lineStyle2);
            renderer.series.add(lineStyle3);

            graph.add(BoldHeading.createBoldLabel(activity, "FD TDR - Growth Trend"));

            graph.add(data);

            graph.add(renderer);

            arrayList.add(graph);
        }




        return arrayList;
    }


    @Override
    public void onPostExecute(Object Result)
    {
        // Result is the list from doInBackground: index 0 holds the bar chart items and index 1
        // holds the growth chart items.
        ArrayList arrayList2 = (ArrayList) Result;

        {
            ArrayList list = (ArrayList) arrayList2.get(0);


            BarChartData data = (BarChartData) list.get(1);

            BarChartConfig config = (BarChartConfig) list.get(2);

            ChartView gv = ReportUtils.createPieChartView(activity, data, config);
            // In each container the heading view is added before its chart.
            activity.percentageGraph.addView((TextView) list.get(0));
            activity.percentageGraph.addView(gv);
        }

        {
            ArrayList list = (ArrayList) arrayList2.get(1);


            LineChartData data = (LineChartData) list.get(1);

            ChartRenderer renderer = (ChartRenderer) list.get(2);

            ChartView gv = ReportUtils.createLineChartView(activity, data, renderer);
            activity.growthGraph.addView((TextView) list.get(0));
            activity.growthGraph.addView(gv);
        }
        // Only the percentage container is attached here; growthGraph is filled but this method
        // does not attach it.
        activity.graphLayout.addView(activity.percentageGraph);

        // The radio buttons are enabled only after both containers hold their heading and chart.
        activity.radioButtonPercentage.setEnabled(true);
        activity.radioButtonGrowth.setEnabled(true);
    }

}
